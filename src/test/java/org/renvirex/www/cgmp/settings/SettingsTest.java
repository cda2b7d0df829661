/*
 * Drives the Settings screen, reached from the Mine tab through settings(), and checks what each
 * row does. The rows covered are the cellular switches, which write preferences and pause or
 * resume downloads; the cache size and clearing; the battery-optimisation request; the rows that
 * open other screens; the security row's login gate; and the download-folder picker with its
 * marker file and stored choice.
 */
package org.renvirex.www.cgmp.settings;

import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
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

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends SettingsArea {

    /** The default download folder, on the device's own external storage. */
    private static String builtIn() {
        // The download folder is the external storage directory plus AppConfig's relative path.
        // The tests compare the stored preference, the marker file's location and the shown label
        // against this value.
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppConfig.RELATIVE_DOWNLOAD_PATH;
    }

    @Test
    public void cellularSwitchesPauseAndStartDownloads() {
        SettingsActivity s = settings();
        // a download under way: its host never answers, so it keeps retrying
        DownloadBean bean = new DownloadBean();
        // The download record stays in the downloader after subscribe, so its flag can be read
        // after each switch click.
        bean.setUrl("http://127.0.0.1:9/switch.mp4");
        bean.setSaveName("switch.mp4");
        bean.setSavePath(app().getCacheDir().getPath());
        RxDownload rx = MyApplication.getRxDownloadInstance();
        rx.serviceDownload(bean).subscribe();

        // A single click must leave cellular playback on, so the switch starts off.
        s.findViewById(R.id.swb_play_switch).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("play_with_cellular"));
        // Two clicks take the download switch on and then off. The AUTO_PAUSED check below relies
        // on the switch being turned off.
        s.findViewById(R.id.swb_download_switch).performClick();
        s.findViewById(R.id.swb_download_switch).performClick();
        assertFalse(SPUtils.getInstance().getBoolean("download_with_cellular"));
        assertEquals(DownloadFlag.AUTO_PAUSED, rx.getRecordByUrl(bean.getUrl()).getFlag());
        s.findViewById(R.id.swb_download_switch).performClick();
        assertTrue(SPUtils.getInstance().getBoolean("download_with_cellular"));
        // Turning the switch back on must move the record out of AUTO_PAUSED. Any other flag
        // passes, since the download is still retrying.
        assertNotEquals(DownloadFlag.AUTO_PAUSED, rx.getRecordByUrl(bean.getUrl()).getFlag());
        // The record is removed together with its file so it does not stay in the download
        // service.
        rx.deleteServiceDownloadNRx(bean.getUrl(), true);
    }

    @Test
    public void cacheSizeShownAndCleared() {
        // A 4096-byte file in Glide's cache directory makes the shown size non-zero and lets the
        // clearing be checked on disk.
        File glide = new File(GlideCatchUtil.getInstance().getCachePath(), "cached.0");
        FileIOUtils.writeFileFromBytesByStream(glide, new byte[4096]);
        SettingsActivity s = settings();
        TextView size = s.findViewById(R.id.tv_clear_cache_val);
        // the update row's request is the last one to write the HTTP cache
        waitFor("update row", () -> ((TextView) s.findViewById(R.id.tv_update_apk_val)).length() > 0);
        assertNotEquals("0 B", size.getText().toString());
        s.findViewById(R.id.rl_clear_cache).performClick();
        // Clearing must update the label at once, with no idle in between, and must delete the
        // Glide file.
        assertEquals("0 B", size.getText().toString());
        assertFalse(glide.exists());
    }

    @Test
    public void batteryOptimisationIsAskedOfTheSystem() {
        SettingsActivity s = settings();
        s.findViewById(R.id.rl_background_video).performClick();
        // The request is made with startActivityForResult, so it is read from the activity's
        // shadow rather than from the application's list of started activities.
        ShadowActivity.IntentForResult request = shadowOf(s).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
        assertEquals(Uri.parse("package:" + app().getPackageName()), request.intent.getData());
        assertEquals(500, request.requestCode);
    }

    @Test
    public void entriesOpenTheirScreens() {
        SettingsActivity s = settings();
        // The idle() calls between rows let the main looper reach a new frame, so the next row's
        // click is not dropped.
        assertEquals("隐私政策", open(s, R.id.rl_yinsi, WebViewActivity.class).getIntent().getStringExtra("article_title"));
        idle();
        // The agreement row is identified by its article_url containing id=1996.
        assertTrue(open(s, R.id.rl_xieyi, WebViewActivity.class).getIntent().getStringExtra("article_url").contains("id=1996"));
        idle();
        open(s, R.id.rl_about, AboutUSActivity.class);
        idle();
        open(s, R.id.rl_feedback, FeedBackActivity.class);
    }

    @Test
    public void securityAsksAGuestToLogInFirst() {
        SettingsActivity s = settings();
        // A guest is not logged in, so the security row starts LoginActivity instead, and Settings
        // must finish.
        open(s, R.id.rl_security, LoginActivity.class);
        assertTrue(s.isFinishing());
    }

    @Test
    public void securityOpensForAMember() {
        // The member is created on the server and logged in through the app before the Mine tab is
        // shown.
        registerMember("13900001301", "pass1301");
        loginThroughApp("13900001301", "pass1301");
        MainActivity main = mine();
        // The login is saved asynchronously, so the security row is only clicked once LoginHelper
        // finds a logged-in user in the database.
        waitFor("profile", () -> LoginHelper.isLogin(MyApplication.getDaoSession()));
        // Settings is opened from this same main screen rather than through settings(), which
        // would start the app again.
        open(open(main, R.id.rl_setting, SettingsActivity.class), R.id.rl_security, SecurityActivity.class);
    }

    @Test
    public void chosenDownloadPathGetsItsMarkerAndIsKept() {
        ChooseDownloadPathActivity choose = open(settings(), R.id.rl_download_path, ChooseDownloadPathActivity.class);
        // Row 0 of the storage list is the built-in storage, as the builtIn() comparisons below
        // show.
        clickRow(choose.findViewById(R.id.rv_sdcard_list), 0);
        // Choosing a folder must write a .renvirex marker containing renvirex, store the path
        // under DEFAULT_STORAGE, and show the path with the built-in storage label.
        assertEquals("renvirex", FileIOUtils.readFile2String(builtIn() + "/.renvirex"));
        assertEquals(builtIn(), SPUtils.getInstance("PERSONAL_SETTINGS").getString("DEFAULT_STORAGE"));
        assertEquals("內置存儲: " + builtIn(), ((TextView) choose.findViewById(R.id.tv_chosen_path)).getText().toString());
    }

    @Test
    public void storedPathThatCannotTakeTheMarkerFallsBackToBuiltIn() {
        // A regular file sits where the stored path's parent directory would be, so neither the
        // downloads folder nor its marker can be created there.
        File notADir = new File(app().getCacheDir(), "not-a-dir");
        FileIOUtils.writeFileFromString(notADir, "x");
        SPUtils.getInstance("PERSONAL_SETTINGS").put("DEFAULT_STORAGE", notADir.getPath() + "/downloads");
        open(settings(), R.id.rl_download_path, ChooseDownloadPathActivity.class);
        // Opening the picker alone checks the stored path and, because the marker cannot be
        // written there, replaces the path with the built-in folder.
        assertEquals(builtIn(), SPUtils.getInstance("PERSONAL_SETTINGS").getString("DEFAULT_STORAGE"));
    }
}
