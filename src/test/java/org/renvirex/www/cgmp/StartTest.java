/*
 * Drives the app's start paths under Robolectric. A first run goes through the guide to
 * MainActivity. A later run goes through the splash to MainActivity, where the consent panel must
 * be confirmed before the tabs are used. Other tests check which services are started and that an
 * unconfirmed panel comes back on the next start. Each test reads and writes the app's
 * SharedPreferences flags, which decide which screen LauncherActivity opens.
 */
package org.renvirex.www.cgmp;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.app.service.DomainDetectService;
import org.renvirex.www.cgmp.module.home.GuideActivity;
import org.renvirex.www.cgmp.module.home.LauncherActivity;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.home.SplashActivity;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunShowsGuideThenMain() {
        // With no start flags stored, the launcher treats this as a first run.
        Robolectric.buildActivity(LauncherActivity.class).setup();
        GuideActivity guide = next(GuideActivity.class);
        // The launcher has already cleared the first-run flag by the time the guide opens.
        assertFalse(SPUtils.getInstance().getBoolean("is_first_in", true));
        // the guide's last page has the button that opens the app
        androidx.viewpager.widget.ViewPager pager = guide.findViewById(R.id.view_pager);
        // Jumping without smooth scrolling and then idling the looper lets the pager lay out the
        // last page at once.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The button is looked up in the pager's last child view.
        pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.iv_next).performClick();
        next(MainActivity.class);
    }

    @Test
    public void laterRunShowsSplashThenMainWithConsentPanel() {
        // These three flags mark a returning user on the current app version, so the launcher
        // opens the splash instead of the guide.
        SPUtils.getInstance().put("is_first_in", false);
        SPUtils.getInstance().put("guide_update", false);
        SPUtils.getInstance().put("version_code", com.blankj.utilcode.util.AppUtils.getAppVersionCode());
        Robolectric.buildActivity(LauncherActivity.class).setup();
        next(SplashActivity.class);
        // Advancing the main looper's clock by three seconds runs the splash's delayed step, which
        // starts MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = next(MainActivity.class);

        View panel = main.findViewById(R.id.protocol_container);
        BottomNavigationBar tabs = main.findViewById(R.id.bottom_navigation);
        // agree_protocol was never stored, so the consent panel shows over the main screen.
        assertEquals(View.VISIBLE, panel.getVisibility());
        Button confirm = main.findViewById(R.id.confirm);
        ((CheckBox) main.findViewById(R.id.agree)).setChecked(true);
        confirm.performClick();
        assertTrue(SPUtils.getInstance().getBoolean("agree_protocol"));
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // the home tab lists the stand-in's news
        RecyclerView news = main.findViewById(R.id.rv_index_news_list);
        // News rows arrive after a network reply on another thread, so the test polls the looper
        // instead of checking once.
        waitFor("home news", () -> news.getAdapter() != null && news.getAdapter().getItemCount() > 0);

        String[] fragments = {"IndexFragment", "NewsFragment", "FavoriteFragment", "MineFragment"};
        // Walking from the last tab down to the first makes each selection a change away from the
        // tab shown before it.
        for (int i = fragments.length - 1; i >= 0; i--) {
            tabs.selectTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fragments[i], main.getSupportFragmentManager().findFragmentByTag(fragments[i]).isVisible());
        }
    }

    @Test
    public void startStartsTheDomainCheckAndTheCoreService() {
        // The domain check starts with the process in the per-test setup, before any activity is
        // built.
        assertEquals(DomainDetectService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        startApp();
        assertEquals(CoreService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void consentPanelStaysUntilAgreed() {
        // Built directly with no agreement stored, so the panel shows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CheckBox agree = main.findViewById(R.id.agree);
        agree.setChecked(true);
        // Unchecking the box again leaves the confirm button disabled and stores no agreement.
        agree.setChecked(false);
        assertFalse(SPUtils.getInstance().getBoolean("agree_protocol"));
        assertFalse(main.findViewById(R.id.confirm).isEnabled());
        // a box checked but never confirmed is no agreement
        agree.setChecked(true);
        // Leaving the panel with back opens the guide.
        main.findViewById(R.id.back).performClick();
        next(GuideActivity.class);
        // a later start shows the panel again
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.protocol_container).getVisibility());
    }
}
