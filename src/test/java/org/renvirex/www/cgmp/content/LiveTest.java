/*
 * Drives LiveActivity under Robolectric against the test server, with the server's clock set to
 * 12:10 GMT+8 today before each test and reset after it. The helpers open Live from the first Home
 * item, read the channel and schedule lists off the screen, and compare them with the server's own
 * schedule JSON. waitPlaying is the shared check that the player has moved to an expected URL. The
 * tests cover the live stream and the marking of the current programme, replay of a past slot and
 * the return to live, the screen's timers after it closes, deep links with a downloaded file, the
 * switch to the filler at each programme break, and the cellular prompt.
 */
package org.renvirex.www.cgmp.content;

import androidx.appcompat.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.LiveScheduleBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.live.LiveActivity;
import org.renvirex.www.cgmp.player.LivePlayer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

import zlc.season.rxdownload2.entity.DownloadBean;
import zlc.season.rxdownload2.entity.DownloadFlag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LiveTest extends ContentBase {

    /** Today's start (GMT+8), the day of the stand-in's clock in these tests. */
    private long day;

    /** The stand-in's clock is set to 12:10 GMT+8 today (its now runs on from there). */
    @Before
    public void serverClockAtNoon() {
        // The start of today in GMT+8 as epoch milliseconds, so every later time is an offset from
        // it and does not depend on the machine's own time zone.
        day = LocalDate.now(ZoneOffset.ofHours(8)).atStartOfDay(ZoneOffset.ofHours(8)).toInstant().toEpochMilli();
        // Every media source then reports 3 × 3,600,000 = 10,800,000 ms of content with no
        // preparation delay, far longer than any span these tests let pass.
        serverClock(day + 12 * 3_600_000L + 10 * 60_000);
        // a live stream or programme plays on for hours (the host's media are a minute long)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3 * 3600_000, 0));
    }

    /**
     * Runs after each test, whether it passed or failed, and calls debug/clock without the at
     * parameter that serverClock adds.
     */
    @After
    public void realServerClock() {
        server("debug/clock", null);
    }

    /**
     * Sets the server's clock through its debug endpoint; at is epoch milliseconds, built as an
     * offset from day.
     */
    private static void serverClock(long at) {
        server("debug/clock?at=" + at, null);
    }

    /**
     * Read from the cgmp.server system property. Callers append paths such as media/... directly,
     * so the value must end with a slash.
     */
    private static String base() {
        return System.getProperty("cgmp.server");
    }

    /**
     * Returns the data array of the server's schedule for one channel, which is the reference the
     * tests hold the screen against.
     */
    private static JsonArray serverSchedule(int channel) {
        return server("aLive/getkebiao/?kbcatid=" + channel + "&client=android&v=1", null).getAsJsonArray("data");
    }

    private static LiveActivity openLive() {
        openFromHome(start(), 0);
        return next(LiveActivity.class);
    }

    private static LivePlayer player(LiveActivity live) {
        return live.findViewById(R.id.live_player);
    }

    /**
     * Polls until the player reports state 2 and its original URL equals url exactly, query string
     * included, so a replay or filler URL is told apart from the live one.
     */
    private static void waitPlaying(LiveActivity live, String url) {
        LivePlayer player = player(live);
        waitFor("playing " + url, () -> player.getCurrentState() == 2 && url.equals(player.getOriginalUrl()));
    }

    /**
     * Reads the adapter's data list rather than the view's rows, so the schedule's header row is
     * not counted. The cast to BaseQuickAdapter is unchecked, which is why the warning is
     * suppressed.
     */
    @SuppressWarnings("unchecked")
    private static List<LiveScheduleBean.DataBean> schedule(LiveActivity live) {
        RecyclerView rv = live.findViewById(R.id.live_schedule);
        return ((com.chad.library.adapter.base.BaseQuickAdapter<LiveScheduleBean.DataBean, ?>) rv.getAdapter()).getData();
    }

    @Test
    public void homeOpensLiveOnTheProgrammeOfTheServerClock() {
        LiveActivity live = openLive();
        RecyclerView channels = live.findViewById(R.id.live_channels);
        // Both lists must be filled before checking: 4 channels and 48 schedule rows, the count
        // the loop below compares one by one.
        waitFor("channels", () -> channels.getAdapter().getItemCount() == 4);
        waitFor("schedule", () -> schedule(live).size() == 48);
        // channel 0 is a live channel: its stream plays, and the schedule marks what the server says is on now
        waitPlaying(live, base() + "media/video/clip.mp4?channel=0&type=mp4");
        JsonArray expected = serverSchedule(0);
        List<LiveScheduleBean.DataBean> shown = schedule(live);
        // Each row's status must equal the server's, with the row's starttime as the failure
        // message so that a mismatch names the slot. For a row with status 500, the title view
        // must show that row's title.
        for (int i = 0; i < 48; i++) {
            JsonObject e = expected.get(i).getAsJsonObject();
            assertEquals(e.get("starttime").getAsString(), e.get("status").getAsInt(), shown.get(i).getStatus());
            if (e.get("status").getAsInt() == 500) {
                assertEquals(e.get("title").getAsString(), ((TextView) live.findViewById(R.id.live_program_title)).getText().toString());
            }
        }
    }

    @Test
    public void pastProgrammeReplaysAndBackToLiveReturns() {
        LiveActivity live = openLive();
        waitPlaying(live, base() + "media/video/clip.mp4?channel=0&type=mp4");
        int past = 0; // 00:00, long past at 12:10
        // Data index 0 is the 00:00 slot, which at 12:10 must carry status 501.
        assertEquals(501, schedule(live).get(past).getStatus());

        // Opens the timetable so that the schedule rows can be clicked.
        live.findViewById(R.id.live_timetable_ctl).performClick();
        RecyclerView rv = live.findViewById(R.id.live_schedule);
        row(rv, past + 1).performClick(); // row 0 is the header
        // The row click opens a dialog, and its entry with the text 播放 starts the replay.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "播放");
        // The replay URL adds slot=0, the index of the chosen data row, and the back-to-live view
        // becomes visible.
        waitPlaying(live, base() + "media/video/clip.mp4?channel=0&slot=" + past + "&type=mp4");
        View back = live.findViewById(R.id.tv_back_to_live);
        assertEquals(View.VISIBLE, back.getVisibility());

        // Going back restores the plain live URL with no slot and hides the view again.
        back.performClick();
        waitPlaying(live, base() + "media/video/clip.mp4?channel=0&type=mp4");
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void leavingLiveStopsItsTimers() {
        openFromHome(start(), 0);
        // The activity is built through an ActivityController from the intent that Home just
        // started, so the test can take the screen through pause, stop and destroy.
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class,
                shadowOf(app()).getNextStartedActivity()).setup();
        waitPlaying(screen.get(), base() + "media/video/clip.mp4?channel=0&type=mp4");
        // No assertion follows: the test passes when a minute of main-looper time after destroy
        // raises nothing.
        screen.pause().stop().destroy();
        // the 5 s programme check and the 15 s play-state check must not run on the closed screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    @Test
    public void deepLinkOpensItsChannelAndPrefersTheDownloadedCopy() throws Exception {
        start();
        // the current programme of channel 1 (a virtual channel) was downloaded before
        JsonArray expected = serverSchedule(1);
        // Finds the first slot of channel 1 with status 500. The loop has no bound, so the
        // server's array must contain such a row.
        int now = 0;
        while (expected.get(now).getAsJsonObject().get("status").getAsInt() != 500) now++;
        String mp4 = expected.get(now).getAsJsonObject().get("mp4_url").getAsString();
        DownloadBean bean = new DownloadBean();
        bean.setUrl(mp4);
        // The name live-1-<slot>.mp4 under DATA_PATH/Video gives local, the path the player is
        // expected to open instead of mp4.
        bean.setSaveName("live-1-" + now + ".mp4");
        bean.setSavePath(AppConfig.DATA_PATH + "Video");
        MyApplication.getRxDownloadInstance().serviceDownload(bean).subscribe();
        // serviceDownload only starts the transfer, so the test polls the download record until
        // its flag is COMPLETED before it opens the link.
        waitFor("download", () -> MyApplication.getRxDownloadInstance().getDownloadRecord(mp4).blockingFirst().getFlag() == DownloadFlag.COMPLETED);
        String local = new File(AppConfig.DATA_PATH + "Video", bean.getSaveName()).getPath();

        // The package manager must resolve this VIEW intent to LiveActivity, which checks that the
        // manifest's intent filter matches this URL.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.org:8080/live?channel_id=1"));
        ResolveInfo target = app().getPackageManager().resolveActivity(link, 0);
        assertNotNull("no activity takes the link", target);
        assertEquals(LiveActivity.class.getName(), target.activityInfo.name);
        // The component is then set explicitly so that Robolectric builds that activity from the
        // same intent, data and all.
        link.setComponent(new ComponentName(app(), LiveActivity.class));
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, link).setup().get();

        // The player gets the local path rather than the server URL. The channel from channel_id=1
        // must be written to the live_activity preferences; the default of -1 would show that the
        // key is missing.
        waitPlaying(live, local);
        assertEquals(1, app().getSharedPreferences("live_activity", Context.MODE_PRIVATE).getInt("specified_channel", -1));
    }

    /** Lets time pass second by second until CoreService's clock reaches this time. */
    private static void runClockTo(long millis) {
        // Steps the main looper one second at a time, at most 1000 times, and stops once
        // CoreService's clock reaches millis. The exact equality check afterwards needs the clock
        // to land on millis, not pass it.
        for (int i = 0; i < 1000 && CoreService.serverTimeMillis() < millis; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(millis, CoreService.serverTimeMillis());
    }

    @Test
    public void theServerClockTakesTheChannelToTheFillerAtEveryBreak() {
        MainActivity main = start();
        // channel 3 plays 20 minutes of each 30-minute slot, then the filler. Live is opened shortly before
        // five breaks, its own heartbeat taking the server's clock, and channel 3 is chosen on another second
        // of its 5 s programme check each time, so one check falls on a break's first second
        for (int k = 1; k <= 5; k++) {
            // Gives the slot index counted from midnight: k = 1 gives 25 × 1,800,000 ms = 12:30,
            // and k = 5 gives 29 × 1,800,000 ms = 14:30.
            int n = 24 + k; // 12:30, 13:00, ... 14:30
            long slot = day + n * 1_800_000L;
            // Live opens at the slot start plus 18:55, for k = 1 that is 12:48:55.
            serverClock(slot + 19 * 60_000 - 5000);
            openFromHome(main, 0);
            ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class,
                    shadowOf(app()).getNextStartedActivity()).setup();
            LiveActivity live = screen.get();
            // Waits until CoreService's clock is within 3000 ms of the time just set on the server
            // before letting time run.
            waitFor("LiveActivity's heartbeat", () -> Math.abs(CoreService.serverTimeMillis() - (slot + 19 * 60_000 - 5000)) < 3000);
            // Runs to minute 19 plus k seconds, 12:49:01 for k = 1, so each pass makes its pick on
            // a different second.
            runClockTo(slot + 19 * 60_000 + k * 1000);
            // a channel is chosen only while one plays: a pick during Live's own reload of the channel
            // would meet that reload's answer (the screen stores an answer under the channel current when
            // it comes)
            waitFor("playing", () -> player(live).getCurrentState() == 2);
            RecyclerView channels = live.findViewById(R.id.live_channels);
            waitFor("channels", () -> channels.getAdapter().getItemCount() == 4);
            // Picking channel 0 and then channel 3 makes channel 3 start at this chosen second.
            // Each wait makes sure the previous pick is playing before the next one is made.
            row(channels, 0).performClick();
            waitPlaying(live, base() + "media/video/clip.mp4?channel=0&type=mp4");
            row(channels, 3).performClick();
            waitPlaying(live, base() + "media/video/clip.mp4?channel=3&slot=" + n + "&type=mp4");
            // Minute 20 plus 6 s, 12:50:06 for k = 1, leaves room for a full 5 s check after the
            // break has begun.
            runClockTo(slot + 20 * 60_000 + 6000);
            // The filler URL carries cut=3 and no slot, and the programme title switches to the
            // relax_program string.
            waitPlaying(live, base() + "media/video/clip.mp4?cut=3&type=mp4");
            assertEquals(live.getString(R.string.relax_program), ((TextView) live.findViewById(R.id.live_program_title)).getText().toString());
            if (k == 5) { // the filler gives way to the next programme
                // For k = 5 the clock runs to 15:00:06, six seconds into slot 30, where channel
                // 3's next programme must replace the filler.
                runClockTo(slot + 30 * 60_000 + 6000);
                waitPlaying(live, base() + "media/video/clip.mp4?channel=3&slot=" + (n + 1) + "&type=mp4");
            }
            // Each pass destroys its screen so that the next pass opens a fresh LiveActivity from
            // Home.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void cellularAsksBeforePlayingUnlessAllowed() {
        // onMobileData is called before the app starts. The first Live screen must then hold the
        // player at state 0 until the dialog's positive button is pressed.
        onMobileData();
        MainActivity main = start();
        openFromHome(main, 0);
        LiveActivity live = next(LiveActivity.class);
        waitFor("cellular question", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(0, player(live).getCurrentState());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitPlaying(live, base() + "media/video/clip.mp4?channel=0&type=mp4");
        live.finish();

        // once allowed in the settings, it plays without asking
        ShadowDialog.reset();
        // The earlier dialog was cleared just above, so the assertNull at the end sees only
        // dialogs raised during the second visit.
        SPUtils.getInstance().put("play_with_cellular", true);
        openFromHome(main, 0);
        LiveActivity again = next(LiveActivity.class);
        waitPlaying(again, base() + "media/video/clip.mp4?channel=0&type=mp4");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
