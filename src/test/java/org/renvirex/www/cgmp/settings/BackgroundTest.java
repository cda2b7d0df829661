/*
 * Checks work done in background services: domain detection, the startup config and images saved
 * by CoreService, the heartbeat that keeps a server clock, and the five-minute sync of play
 * history. Each test reaches the main screen through mine(), builds the service that screen
 * started and runs it. Time moves through the paused main looper, and lost connectivity is
 * simulated with offline(). Tests that depend on missing or older files at the app's JSON and
 * image paths delete or write those files first.
 */
package org.renvirex.www.cgmp.settings;

import android.app.Service;
import android.os.Looper;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.app.service.DomainDetectService;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class BackgroundTest extends SettingsArea {

    /**
     * The file where CoreService keeps the startup config; tests delete or pre-fill it.
     */
    private static final String SAVED = AppConfig.JSON_PATH + "startup_config.json";
    private static final String IMG = AppConfig.IMG_PATH;

    /** The program's start, then the CoreService that MainActivity started, created and run. */
    private static void startCoreService() {
        // Builds the service from the intent MainActivity started, then runs onCreate and
        // onStartCommand with flags 0 and start id 1.
        mine();
        Robolectric.buildService(CoreService.class, startedService(CoreService.class)).create().startCommand(0, 1);
    }

    private static void idleFor(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    @Test
    public void domainDetectionKeepsTheStandIn() {
        mine();
        // The detection service is run until it stops itself, which marks the end of detection.
        Service service = Robolectric.buildService(DomainDetectService.class, startedService(DomainDetectService.class))
                .create().startCommand(0, 1).get();
        waitFor("domain detection", () -> shadowOf(service).isStoppedBySelf());
        // even a host that answered would not move the app off the setting's server
        RetrofitService.updateBaseUrl(RetrofitService.BASE_URL_LIST[1]);
        RetrofitService.init();
        AtomicInteger code = new AtomicInteger();
        RetrofitService.getApkInfo().subscribe(bean -> code.set(bean.getCode()));
        waitFor("the stand-in's answer", () -> code.get() == 1);
        // Puts the first base URL back for the tests that follow.
        RetrofitService.updateBaseUrl(RetrofitService.BASE_URL_LIST[0]);
    }

    @Test
    public void coreServiceSavesTheStartupConfigAndItsImages() throws Exception {
        // Clearing both locations means only files written by this run satisfy the wait.
        FileUtils.delete(SAVED);
        FileUtils.deleteAllInDir(IMG);
        startCoreService();
        String[] images = {"startup.png", "guide1.png", "guide2.png", "guide3.png", "logo.png", "qr.png"};
        waitFor("images", () -> FileUtils.isFileExists(SAVED) && Arrays.stream(images).allMatch(name -> FileUtils.isFileExists(IMG + name)));
        for (String name : images) {
            // Each saved image must match the served bytes exactly.
            assertArrayEquals(name, served("media/img/" + name), FileIOUtils.readFile2BytesByStream(IMG + name));
        }
    }

    @Test
    public void aChangedGuideReplacesItsImagesAndIsFlagged() {
        // the saved copy has an older guide with another image; splash and about are unchanged
        JsonObject config = server("aapp/app_config?type=all", null);
        // The first data entry's guide_pic block in the server's config.
        JsonObject guide = config.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("guide_pic");
        // One less than the server's update time makes the saved guide count as older.
        guide.addProperty("update_time", guide.get("update_time").getAsLong() - 1);
        // The saved guide points to a different image, whose local file is written just below.
        guide.getAsJsonArray("image").get(0).getAsJsonObject().addProperty("image", "http://127.0.0.1/old-guide.png");
        FileIOUtils.writeFileFromString(SAVED, config.toString());
        FileUtils.deleteAllInDir(IMG);
        FileIOUtils.writeFileFromString(IMG + "old-guide.png", "old");
        startCoreService();
        // The new guide images must appear and the old guide's file must be removed.
        waitFor("new guide", () -> FileUtils.isFileExists(IMG + "guide3.png") && !FileUtils.isFileExists(IMG + "old-guide.png"));
        assertTrue(SPUtils.getInstance().getBoolean("guide_update"));
        // Splash and about match the saved copy, so no splash image is downloaded.
        assertFalse(FileUtils.isFileExists(IMG + "startup.png"));
    }

    @Test
    public void heartbeatKeepsTheServerClockAndRetriesAfterAFailure() throws Exception {
        // Recorded so the wait can tell when the clock has been set.
        long before = CoreService.serverTimeMillis();
        offline(true);
        try {
            startCoreService();
            // Real time lets the first heartbeat fail while offline; offline is switched off in
            // finally whatever happens.
            Thread.sleep(1000);
        } finally {
            offline(false);
        }
        // the failed heartbeat is sent again after 10 s
        idleFor(Duration.ofSeconds(10));
        long server = server("aversion/server_info", null).getAsJsonObject("data").get("timestamp").getAsLong();
        // The clock must have changed, sit on a whole second, and be within 2 s of the server's
        // timestamp in seconds.
        waitFor("server clock", () -> CoreService.serverTimeMillis() != before && CoreService.serverTimeMillis() % 1000 == 0
                && Math.abs(CoreService.serverTimeMillis() / 1000 - server) <= 2);
        long synced = CoreService.serverTimeMillis();
        // the reply's thread posts the first tick right after setting the clock
        Thread.sleep(200);
        // One simulated second must advance the clock by exactly 1000 ms.
        idleFor(Duration.ofSeconds(1));
        assertEquals(synced + 1000, CoreService.serverTimeMillis());
        // the ticking clock reads in the server's zone, as the heartbeat's answer does
        assertEquals(AppConfig.DEFAULT_TIME_PATTERN.format(new Date(synced + 1000)), CoreService.serverTimeDate());
    }

    @Test
    public void aSuccessfulHeartbeatResyncsTheClockAnHourLater() throws Exception {
        startCoreService();
        // The first heartbeat puts the clock within 2 s of local real time.
        waitFor("server clock", () -> Math.abs(CoreService.serverTimeMillis() - System.currentTimeMillis()) < 2000);
        // an hour of local ticks runs the clock an hour ahead of real time, until the next heartbeat
        Thread.sleep(200);
        // After an hour of ticks the clock would read an hour ahead, so the wait passes only after
        // the next heartbeat resets it.
        idleFor(Duration.ofHours(1));
        waitFor("resynced clock", () -> Math.abs(CoreService.serverTimeMillis() - System.currentTimeMillis()) < 2000);
    }

    @Test
    public void playHistoryIsSyncedEveryFiveMinutes() {
        // History sync needs a signed-in member.
        registerMember("13900001303", "pass1303");
        loginThroughApp("13900001303", "pass1303");
        startCoreService();
        // an episode played while the server could not be reached stays local
        VideoItem played = new VideoItem(false, MyApplication.getGson().fromJson(
                "{\"id\":424242,\"title\":\"episode\"}", VideoEpisodeListBean.DataBean.RowsBean.class));
        offline(true);
        try {
            // Recorded while offline, so the first upload attempt fails and the entry stays local.
            VideoPlayDetailInfoDaoHelper.addOrUpdateVideoPlayHistory(played, 5000, 60000, 1);
        } finally {
            offline(false);
        }
        UserIDTable member = UserIDDaoHelper.getMember(MyApplication.getDaoSession());
        String list = "ambplayhistory/video_list?type=video&member_id=" + member.getMember_id() + "&token=" + member.getToken();
        // Four minutes in, the server still lacks the episode.
        idleFor(Duration.ofMinutes(4));
        assertFalse(server(list, null).toString().contains("424242"));
        // One more minute reaches the five-minute sync, which must send it.
        idleFor(Duration.ofMinutes(1));
        waitFor("synced history", () -> server(list, null).toString().contains("424242"));
    }
}
