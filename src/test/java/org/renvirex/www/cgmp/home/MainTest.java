/*
 * Checks MainActivity's bottom bar and the consent panel. The first test switches tabs and checks,
 * by fragment tag, that only the selected tab's fragment is visible. The second seeds SPUtils
 * flags so that the launch passes from LauncherActivity through SplashActivity to MainActivity
 * with the consent panel shown. It then opens each legal page in WebViewActivity.
 */
package org.renvirex.www.cgmp.home;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.home.LauncherActivity;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.home.SplashActivity;
import org.renvirex.www.cgmp.module.home.WebViewActivity;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's four tabs, and the agreement and privacy pages of its consent panel. */
public class MainTest extends AppTestBase {

    @Test
    public void bottomBarSwitchesBetweenTheFourTabs() {
        MainActivity main = startApp();
        FragmentManager fm = main.getSupportFragmentManager();
        String[] tags = {MainActivity.INDEX_FRAGMENT, MainActivity.NEWS_FRAGMENT, MainActivity.FAVORITE_FRAGMENT,
                MainActivity.MINE_FRAGMENT};
        // The order 1, 2, 3, 0 ends back on Home, so every switch must also hide the tab shown
        // before; each number is a position in tags.
        for (int tab : new int[]{1, 2, 3, 0}) {
            bottomTab(main, tab);
            for (int i = 0; i < tags.length; i++) {
                Fragment f = fm.findFragmentByTag(tags[i]);
                // A fragment that was never added (null) counts as not visible, so a tab not yet
                // opened passes as hidden.
                assertEquals(tags[i] + " after tab " + tab, i == tab, f != null && f.isVisible());
            }
        }
    }

    @Test
    public void consentPanelOpensAgreementAndPrivacyPages() {
        // These four values describe a returning user on the current version who has not agreed,
        // the case in which the consent panel is expected on MainActivity.
        SPUtils.getInstance().put("is_first_in", false);
        SPUtils.getInstance().put("guide_update", false);
        SPUtils.getInstance().put("version_code", AppUtils.getAppVersionCode());
        SPUtils.getInstance().put("agree_protocol", false);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        next(SplashActivity.class);
        // The splash screen moves on after a delay, so the main looper is advanced 3 seconds of
        // fake time before MainActivity is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = next(MainActivity.class);

        int[] links = {R.id.tv_protocol, R.id.tv_personal};
        // Each pair is the expected toolbar title and a piece of the URL the WebView loads, in the
        // same order as links.
        String[][] pages = {{"用户协议", "id=1996"}, {"隐私政策", "id=1995"}};
        for (int i = 0; i < links.length; i++) {
            main.findViewById(links[i]).performClick();
            WebViewActivity web = next(WebViewActivity.class);
            assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.web_toolbar_title)).getText().toString());
            assertEquals(main.getColor(R.color.default_statusbar), web.getWindow().getStatusBarColor());
            WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.web_layout)).getChildAt(0);
            assertTrue(shadowOf(view).getLastLoadedUrl().contains(pages[i][1]));
            // The back button must finish the page, so that the next round of the loop finds the
            // following WebViewActivity through next.
            web.findViewById(R.id.ib_web_back).performClick();
            assertTrue(web.isFinishing());
        }
    }
}
