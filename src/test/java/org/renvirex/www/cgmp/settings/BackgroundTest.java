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

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackgroundTest extends SettingsArea {

    private static final String SAVED = AppConfig.JSON_PATH + "startup_config.json";
    private static final String[] IMAGES = {"startup.png", "guide1.png", "guide2.png", "guide3.png", "logo.png", "qr.png"};

    private static byte[] media(String name) throws Exception {
        try (InputStream in = new URL(System.getProperty(RetrofitService.SERVER_SETTING) + "media/img/" + name).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Points the app at a port where nothing answers (true) or back at the stand-in (false). */
    private static void offline(boolean off) {
        String server = System.getProperty(RetrofitService.SERVER_SETTING);
        if (off) {
            System.setProperty("cgmp.server.saved", server);
            System.setProperty(RetrofitService.SERVER_SETTING, "http://127.0.0.1:9/");
        } else {
            System.setProperty(RetrofitService.SERVER_SETTING, System.getProperty("cgmp.server.saved"));
        }
        RetrofitService.init();
    }

    /** The program's start, then the CoreService that MainActivity started, created and run. */
    private static void startCoreService() {
        mine();
        connectFileDownloader();
        Robolectric.buildService(CoreService.class, startedService(CoreService.class)).create().startCommand(0, 1);
    }

    @Test
    public void domainDetectionKeepsTheStandIn() {
        mine();
        Service service = Robolectric.buildService(DomainDetectService.class, startedService(DomainDetectService.class))
                .create().startCommand(0, 1).get();
        waitFor("domain detection", () -> shadowOf(service).isStoppedBySelf());
        // even a host that answered would not move the app off the setting's server
        RetrofitService.updateBaseUrl(RetrofitService.BASE_URL_LIST[1]);
        RetrofitService.init();
        AtomicInteger code = new AtomicInteger();
        RetrofitService.getApkInfo().subscribe(bean -> code.set(bean.getCode()));
        waitFor("the stand-in's answer", () -> code.get() == 1);
    }

    @Test
    public void coreServiceSavesTheStartupConfigAndItsImages() throws Exception {
        FileUtils.delete(SAVED);
        FileUtils.deleteAllInDir(AppConfig.IMG_PATH);
        startCoreService();
        waitFor("images", () -> {
            for (String name : IMAGES) {
                if (!FileUtils.isFileExists(AppConfig.IMG_PATH + name)) return false;
            }
            return FileUtils.isFileExists(SAVED);
        });
        for (String name : IMAGES) {
            assertArrayEquals(name, media(name), FileIOUtils.readFile2BytesByStream(AppConfig.IMG_PATH + name));
        }
    }

    @Test
    public void aChangedGuideReplacesItsImagesAndIsFlagged() {
        // the saved copy has an older guide with another image; splash and about are unchanged
        JsonObject config = server("aapp/app_config?type=all", null);
        JsonObject guide = config.getAsJsonArray("data").get(0).getAsJsonObject().getAsJsonObject("guide_pic");
        guide.addProperty("update_time", guide.get("update_time").getAsLong() - 1);
        guide.getAsJsonArray("image").get(0).getAsJsonObject().addProperty("image", "http://127.0.0.1/old-guide.png");
        FileIOUtils.writeFileFromString(SAVED, config.toString());
        FileUtils.deleteAllInDir(AppConfig.IMG_PATH);
        FileIOUtils.writeFileFromString(AppConfig.IMG_PATH + "old-guide.png", "old");
        startCoreService();
        waitFor("new guide", () -> FileUtils.isFileExists(AppConfig.IMG_PATH + "guide3.png")
                && !FileUtils.isFileExists(AppConfig.IMG_PATH + "old-guide.png"));
        assertTrue(SPUtils.getInstance().getBoolean("guide_update"));
        assertFalse(FileUtils.isFileExists(AppConfig.IMG_PATH + "startup.png"));
    }

    @Test
    public void heartbeatKeepsTheServerClockAndRetriesAfterAFailure() throws Exception {
        long before = CoreService.serverTimeMillis();
        offline(true);
        try {
            startCoreService();
            Thread.sleep(1000);
        } finally {
            offline(false);
        }
        // the failed heartbeat is sent again after 10 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long server = server("aversion/server_info", null).getAsJsonObject("data").get("timestamp").getAsLong();
        waitFor("server clock", () -> CoreService.serverTimeMillis() != before && CoreService.serverTimeMillis() % 1000 == 0
                && Math.abs(CoreService.serverTimeMillis() / 1000 - server) <= 2);
        long synced = CoreService.serverTimeMillis();
        // the reply's thread posts the first tick right after setting the clock
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(synced + 1000, CoreService.serverTimeMillis());
    }

    @Test
    public void playHistoryIsSyncedEveryFiveMinutes() {
        registerMember("13900001303", "pass1303");
        loginThroughApp("13900001303", "pass1303");
        startCoreService();
        // an episode played while the server could not be reached stays local
        VideoItem played = new VideoItem(false, MyApplication.getGson().fromJson(
                "{\"id\":424242,\"title\":\"episode\",\"num\":\"1\"}", VideoEpisodeListBean.DataBean.RowsBean.class));
        offline(true);
        try {
            VideoPlayDetailInfoDaoHelper.addOrUpdateVideoPlayHistory(played, 5000, 60000, 1);
        } finally {
            offline(false);
        }
        UserIDTable member = UserIDDaoHelper.getMember(MyApplication.getDaoSession());
        String list = "ambplayhistory/video_list?type=video&member_id=" + member.getMember_id() + "&token=" + member.getToken();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(server(list, null).toString().contains("424242"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        waitFor("synced history", () -> server(list, null).toString().contains("424242"));
    }
}
