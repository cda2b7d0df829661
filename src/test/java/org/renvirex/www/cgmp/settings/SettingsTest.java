package org.renvirex.www.cgmp.settings;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.config.glide.GlideCatchUtil;
import org.renvirex.www.cgmp.app.helper.LoginHelper;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.home.WebViewActivity;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;
import org.renvirex.www.cgmp.module.mine.settings.ChooseDownloadPathActivity;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.renvirex.www.cgmp.module.mine.settings.aboutus.AboutUSActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.SecurityActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.feedback.FeedBackActivity;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadFlag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends SettingsArea {

    @Test
    public void cellularSwitchesPauseAndStartDownloads() {
        SettingsActivity s = settings();
        // a download that is under way (its host never answers, so it keeps retrying)
        String url = "http://127.0.0.1:9/settings-switch.mp4";
        DownloadBean bean = new DownloadBean();
        bean.setUrl(url);
        bean.setSaveName("settings-switch.mp4");
        bean.setSavePath(app().getCacheDir().getPath());
        RxDownload rx = MyApplication.getRxDownloadInstance();
        rx.serviceDownload(bean).subscribe();

        s.findViewById(R.id.swb_play_switch).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("play_with_cellular"));
        s.findViewById(R.id.swb_download_switch).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("download_with_cellular"));
        s.findViewById(R.id.swb_download_switch).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("download_with_cellular"));
        assertEquals(DownloadFlag.AUTO_PAUSED, rx.getRecordByUrl(url).getFlag());
        s.findViewById(R.id.swb_download_switch).performClick();
        assertNotEquals(DownloadFlag.AUTO_PAUSED, rx.getRecordByUrl(url).getFlag());
        rx.deleteServiceDownloadNRx(url, true);
    }

    @Test
    public void cacheSizeShownAndCleared() {
        File glide = new File(GlideCatchUtil.getInstance().getCachePath(), "cached.0");
        FileIOUtils.writeFileFromBytesByStream(glide, new byte[4096]);
        SettingsActivity s = settings();
        TextView size = s.findViewById(R.id.tv_clear_cache_val);
        waitFor("update hint", () -> ((TextView) s.findViewById(R.id.tv_update_apk_val)).getText().length() > 0);
        assertNotEquals("0 B", size.getText().toString());
        s.findViewById(R.id.rl_clear_cache).performClick();
        assertEquals("0 B", size.getText().toString());
        assertFalse(glide.exists());
    }

    @Test
    public void batteryOptimisationIsAskedOfTheSystem() {
        SettingsActivity s = settings();
        s.findViewById(R.id.rl_background_video).performClick();
        ShadowActivity.IntentForResult request = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
        assertEquals(Uri.parse("package:" + app().getPackageName()), request.intent.getData());
        assertEquals(500, request.requestCode);
    }

    @Test
    public void entriesOpenTheirScreens() {
        SettingsActivity s = settings();
        WebViewActivity privacy = open(s, R.id.rl_yinsi, WebViewActivity.class);
        assertEquals("隐私政策", privacy.getIntent().getStringExtra("article_title"));
        idle();
        WebViewActivity terms = open(s, R.id.rl_xieyi, WebViewActivity.class);
        assertTrue(terms.getIntent().getStringExtra("article_url").contains("id=1996"));
        idle();
        open(s, R.id.rl_about, AboutUSActivity.class);
        idle();
        open(s, R.id.rl_feedback, FeedBackActivity.class);
    }

    @Test
    public void securityAsksAGuestToLogInFirst() {
        SettingsActivity s = settings();
        s.findViewById(R.id.rl_security).performClick();
        next(LoginActivity.class);
        assertTrue(s.isFinishing());
    }

    @Test
    public void securityOpensForAMember() {
        registerMember("13900001301", "pass1301");
        loginThroughApp("13900001301", "pass1301");
        MainActivity main = mine();
        waitFor("profile", () -> LoginHelper.isLogin(MyApplication.getDaoSession()));
        open(open(main, R.id.rl_setting, SettingsActivity.class), R.id.rl_security, SecurityActivity.class);
    }

    @Test
    public void chosenDownloadPathGetsItsMarkerAndIsKept() {
        SettingsActivity s = settings();
        s.findViewById(R.id.rl_download_path).performClick();
        ChooseDownloadPathActivity choose = next(ChooseDownloadPathActivity.class);
        String path = SDCardUtils.getSDCardPathByEnvironment() + "/" + AppConfig.RELATIVE_DOWNLOAD_PATH;
        clickRow(choose.findViewById(R.id.rv_sdcard_list), 0);
        assertEquals("renvirex", FileIOUtils.readFile2String(path + "/.renvirex"));
        assertEquals(path, SPUtils.getInstance("PERSONAL_SETTINGS").getString("DEFAULT_STORAGE"));
        assertEquals("內置存儲: " + path, ((TextView) choose.findViewById(R.id.tv_chosen_path)).getText().toString());
    }

    @Test
    public void storedPathThatCannotTakeTheMarkerFallsBackToBuiltIn() {
        File blocker = new File(app().getCacheDir(), "not-a-dir");
        FileIOUtils.writeFileFromString(blocker, "x");
        SPUtils.getInstance("PERSONAL_SETTINGS").put("DEFAULT_STORAGE", blocker.getPath() + "/downloads");
        settings().findViewById(R.id.rl_download_path).performClick();
        next(ChooseDownloadPathActivity.class);
        assertEquals(SDCardUtils.getSDCardPathByEnvironment() + "/" + AppConfig.RELATIVE_DOWNLOAD_PATH,
                SPUtils.getInstance("PERSONAL_SETTINGS").getString("DEFAULT_STORAGE"));
    }

    @Test
    public void updateRowShowsTheNewestVersion() {
        SettingsActivity s = settings();
        TextView hint = s.findViewById(R.id.tv_update_apk_val);
        waitFor("update hint", () -> hint.getText().length() > 0);
        assertEquals("點擊升級至 1.1", hint.getText().toString());
    }
}
