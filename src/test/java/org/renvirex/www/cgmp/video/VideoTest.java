/*
 * Covers the video area reached from Home's tile: the catalogue tabs and the channel editor; the
 * player's episode switching, favourites, sharing, history and resume; the cellular prompt; and
 * downloads, from the episode picker through the downloaded-videos screens to local playback and
 * deletion. The helpers walk the screens in order. openVideo starts the app and taps the grid,
 * series waits for the first tab's list, openSeries opens the player, and downloadPicker goes on
 * to the player's download button. Downloads are saved under a TemporaryFolder stored as
 * DEFAULT_STORAGE. Loads and downloads finish on other threads, so the tests poll with waitFor.
 */
package org.renvirex.www.cgmp.video;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.VideoDownloadItemsAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeDownloadAdapter;
import org.renvirex.www.cgmp.adapter.item.DownloadEpisodeListItem;
import org.renvirex.www.cgmp.adapter.item.VideoDownloadItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.db.table.VideoPlayDetailInfoTable;
import org.renvirex.www.cgmp.db.table.VideoTopTabTable;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.video.download.VideoDownloadActivity;
import org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryActivity;
import org.renvirex.www.cgmp.module.video.local_items.VideoLocalItemsActivity;
import org.renvirex.www.cgmp.module.video.local_play.VideoGsyLocalPlayActivity;
import org.renvirex.www.cgmp.module.video.main.VideoActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;
import org.renvirex.www.cgmp.player.VideoPlayer;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import zlc.season.rxdownload2.RxDownload;
import zlc.season.rxdownload2.entity.DownloadBean;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Video jobs 12-15, each from Home's 視頻 tile on the server stand-in's catalogue
 * (tab 纪录片: series 11 大河之源 with episodes 1101-1103, series 12 山川四季).
 */
public class VideoTest extends AppTestBase {

    /**
     * Each test gets a fresh folder, removed afterwards. downloadPicker stores it as the download
     * folder so files land where saved() looks for them.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** A finger tap in the middle of the row (the Home grid listens to touches). */
    static void tap(RecyclerView rv, int position) {
        View v = row(rv, position);
        // The centre is computed in the RecyclerView's coordinates from the child's left, top and
        // size.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP are sent at the same point 50 ms apart. Both keep down time t, so they form
        // one gesture.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Clicks the view showing this text under root. */
    static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // A match whose click is not handled returns false, so the search goes on through
                // the later siblings.
                if (clickText(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static String clip(int id) {
        return System.getProperty(RetrofitService.SERVER_SETTING) + "media/video/clip.mp4?id=" + id + "&type=mp4";
    }

    static VideoActivity openVideo() {
        MainActivity main = startApp();
        RecyclerView grid = main.findViewById(R.id.rv_index_entry);
        // The grid must show exactly six entries before the tap. Position 1, the second cell, must
        // be the one that opens VideoActivity.
        waitFor("home grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        tap(grid, 1);
        return next(VideoActivity.class);
    }

    /** The series list of the first tab, loaded. */
    static RecyclerView series(VideoActivity video) {
        ViewPager pager = video.findViewById(R.id.view_pager);
        // Waits for both the adapter's pages and the pager's first page view, because the list is
        // found inside that page view.
        waitFor("video tabs", () -> pager.getAdapter().getCount() > 0 && pager.getChildCount() > 0);
        RecyclerView series = pager.getChildAt(0).findViewById(R.id.rv_video_category);
        // At least three rows are needed, because rows 1 and 2 are the two series the tests open.
        waitFor("series", () -> series.getAdapter().getItemCount() >= 3);
        return series;
    }

    /** Opens a series of the first tab (row 1 is series 11, row 2 series 12) in the player. */
    static VideoGsyPlayActivity openSeries(VideoActivity video, int row) {
        row(series(video), row).performClick();
        return next(VideoGsyPlayActivity.class);
    }

    /** Like next(), keeping the controller to take the screen through its lifecycle. */
    static <T extends Activity> ActivityController<T> nextScreen(Class<T> type) {
        // The intent is taken off the started list, so a later next() will not see it again.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume. Returning the controller lets a test pause, stop
        // and destroy the screen later.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Home → 視頻 → a series → the player's download button: that series' episode picker. */
    VideoDownloadActivity downloadPicker(int seriesRow) {
        // Downloads go to this test's folder. The write permission is granted up front so the
        // download flow has it.
        SPUtils.getInstance("PERSONAL_SETTINGS").put("DEFAULT_STORAGE", storage.getRoot().getPath());
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        VideoGsyPlayActivity play = openSeries(openVideo(), seriesRow);
        RecyclerView episodes = play.findViewById(R.id.rv_video_episode);
        // More than one episode must be loaded before the download button is pressed.
        waitFor("episodes", () -> episodes.getAdapter().getItemCount() > 1);
        play.findViewById(R.id.btn_video_download).performClick();
        VideoDownloadActivity picker = next(VideoDownloadActivity.class);
        // The picker's adapter data is filled after the activity starts, so the test waits for it.
        waitFor("picker", () -> picker(picker).getData() != null && picker(picker).getData().size() > 0);
        return picker;
    }

    static VideoEpisodeDownloadAdapter picker(VideoDownloadActivity picker) {
        return (VideoEpisodeDownloadAdapter) ((RecyclerView) picker.findViewById(R.id.rv_video_episode)).getAdapter();
    }

    /** Where the picker saves an episode: the chosen folder, files/Video/<series number>/. */
    File saved(String num, String name) {
        // Example: saved("DHZY", "大河之源 第1集-DHZY-01") is root/files/Video/DHZY/大河之源
        // 第1集-DHZY-01.mp4.
        return new File(storage.getRoot(), "files/Video/" + num + "/" + name + ".mp4");
    }

    /** The picker's footer → downloaded videos → the one series there → its episodes. */
    static VideoLocalItemsActivity localEpisodes(VideoDownloadActivity picker, String series, int count) {
        // Pending main-thread work is run first so that the footer click is taken.
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.video_download_footer).performClick();
        VideoLocalCategoryActivity local = next(VideoLocalCategoryActivity.class);
        RecyclerView categories = local.findViewById(R.id.rv_video_list);
        waitFor("downloaded series", () -> categories.getAdapter().getItemCount() > 1); // a row and the footer
        // Row 0 is the one downloaded series, and its title must match series.
        View row = row(categories, 0);
        assertEquals(series, ((TextView) row.findViewById(R.id.download_title)).getText().toString());
        row.performClick();
        VideoLocalItemsActivity items = next(VideoLocalItemsActivity.class);
        // Waits until exactly count episodes are listed.
        waitFor("downloaded episodes", () -> episodes(items).size() == count);
        return items;
    }

    static List<DownloadEpisodeListItem> episodes(VideoLocalItemsActivity items) {
        return ((VideoDownloadItemsAdapter) ((RecyclerView) items.findViewById(R.id.rv_video_list)).getAdapter()).getData();
    }

    /** Taps the first downloaded episode and lets the list poll again. */
    static void tapEpisode(VideoLocalItemsActivity items) {
        row(items.findViewById(R.id.rv_video_list), 0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static VideoPlayer player(VideoGsyPlayActivity play) {
        return play.findViewById(R.id.video_player);
    }

    static String title(VideoGsyPlayActivity play) {
        return ((TextView) play.findViewById(R.id.video_title)).getText().toString();
    }

    @Test
    public void catalogueTabsComeFromServerAndChannelEditorHidesOne() {
        VideoActivity video = openVideo();
        ViewPager pager = video.findViewById(R.id.view_pager);
        RecyclerView series = series(video);
        // The server supplies two tabs, and both are also stored in the VideoTopTabTable.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("纪录片", pager.getAdapter().getPageTitle(0));
        assertEquals(2, MyApplication.getDaoSession().getVideoTopTabTableDao().count());
        assertEquals("大河之源", ((TextView) row(series, 1).findViewById(R.id.video_catagory_title)).getText().toString());

        // the channel editor moves 动画 out of my channels; the choice is kept for the next visit
        video.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment editor = (DialogFragment) video.getSupportFragmentManager().findFragmentByTag("CHANNEL");
        // Row 1 of my channels is 动画. Its action moves it out, and closing the editor applies the
        // change to the pager.
        row(editor.getView().findViewById(R.id.rv_my_channel), 1).findViewById(R.id.tv_channel_action).performClick();
        editor.getView().findViewById(R.id.tv_channel_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getAdapter().getCount());
        // The stored tab with key 2 is the hidden one, and its channel type becomes 4; the fresh
        // screen below shows that this hides it on the next visit.
        VideoTopTabTable hidden = MyApplication.getDaoSession().getVideoTopTabTableDao().load(2L);
        assertEquals(4, (int) hidden.getChannelType());

        // A fresh VideoActivity, built without going through Home, reads the stored tabs and must
        // show just one.
        VideoActivity again = Robolectric.buildActivity(VideoActivity.class).setup().get();
        series(again);
        assertEquals(1, ((ViewPager) again.findViewById(R.id.view_pager)).getAdapter().getCount());
    }

    @Test
    public void playerPlaysChosenEpisodeFavouritesSharesAndRecordsHistory() {
        VideoGsyPlayActivity play = openSeries(openVideo(), 1);
        VideoPlayer player = player(play);
        // State 2 is the state these waits name playing.
        waitFor("episode 1 playing", () -> player.getCurrentState() == 2);
        RecyclerView ranges = play.findViewById(R.id.rv_video_episode_range);
        RecyclerView episodes = play.findViewById(R.id.rv_video_episode);
        assertEquals(1, ranges.getAdapter().getItemCount());
        assertEquals(3, ((VideoEpisodeAdapter) episodes.getAdapter()).getData().size());
        assertEquals("大河之源 第1集", title(play));

        row(episodes, 1).performClick();
        // Both the state and the title are checked, so the wait cannot pass on episode 1's
        // playback.
        waitFor("episode 2 playing", () -> player.getCurrentState() == 2 && "大河之源 第2集".equals(title(play)));
        // the episode left behind is in the play history
        VideoPlayDetailInfoTable history = MyApplication.getDaoSession().getVideoPlayDetailInfoTableDao().load(1101L);
        assertNotNull(history);
        // The history row is keyed by item id 1101 and keeps the series id 11.
        assertEquals(11, (int) history.getCatId());

        play.findViewById(R.id.iv_video_collection).performClick();
        // a guest's favourite is written on the app's worker thread
        waitFor("favourite", () -> FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 1102, "video"));

        play.findViewById(R.id.btn_video_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The share button must show a bottom-sheet menu dialog.
        assertTrue(sheet instanceof BottomSheetMenuDialog && sheet.isShowing());
    }

    @Test
    public void playerResumesLastPlayedEpisodeOfSeries() {
        VideoActivity video = openVideo();
        row(series(video), 2).performClick();
        // The controller is kept so that this player can be taken through pause, stop and destroy
        // before the series is opened again.
        ActivityController<VideoGsyPlayActivity> screen = nextScreen(VideoGsyPlayActivity.class);
        VideoGsyPlayActivity play = screen.get();
        waitFor("playing", () -> player(play).getCurrentState() == 2);
        row(play.findViewById(R.id.rv_video_episode), 1).performClick();
        waitFor("episode 2 playing", () -> "山川四季 夏".equals(title(play)) && player(play).getCurrentState() == 2);
        screen.pause().stop().destroy();

        // The same VideoActivity opens series 12 again, and the player must start on 夏, the
        // episode left playing.
        VideoGsyPlayActivity again = openSeries(video, 2);
        waitFor("resumed", () -> player(again).getCurrentState() == 2);
        assertEquals("山川四季 夏", title(again));
    }

    @Test
    public void playHistoryReachesServerWhenLoggedIn() {
        registerMember("13800008801", "secret88");
        loginThroughApp("13800008801", "secret88");
        VideoGsyPlayActivity play = openSeries(openVideo(), 1);
        waitFor("playing", () -> player(play).getCurrentState() == 2);
        row(play.findViewById(R.id.rv_video_episode), 1).performClick();

        UserIDTable member = UserIDDaoHelper.getMember(MyApplication.getDaoSession());
        // The member's play history is read back from the server with the stored member id and
        // token.
        String list = "ambplayhistory/video_list?client=android&v=1&type=video&member_id=" + member.getMember_id()
                + "&token=" + member.getToken();
        // Passes once the list holds item 1101, the episode that was left when episode 2 was
        // clicked.
        waitFor("server history", () -> server(list, null).toString().contains("\"item_id\":1101"));
    }

    @Test
    public void cellularGateAsksBeforePlaying() {
        onMobileData();
        VideoGsyPlayActivity play = openSeries(openVideo(), 1);
        waitFor("cellular prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Nothing plays while the prompt is open, so the state stays 0 until the positive button
        // is pressed.
        assertEquals(0, player(play).getCurrentState());

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("playing once allowed", () -> player(play).getCurrentState() == 2);
    }

    @Test
    public void downloadPickerSavesTappedEpisodeInChosenFolder() {
        VideoDownloadActivity picker = downloadPicker(1);
        List<VideoDownloadItem> items = picker(picker).getData();
        assertEquals(3, items.size());
        // Before any tap, the first episode has no download record.
        assertNull(items.get(0).getmDownloadRecord());

        row(picker.findViewById(R.id.rv_video_episode), 0).performClick();
        File file = saved("DHZY", "大河之源 第1集-DHZY-01");
        waitFor("file on disk", file::exists);
        assertEquals(4798, file.length()); // the whole of the stand-in's clip.mp4
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10)); // the picker's refresh
        // 9995 is the flag this wait names the done mark. Once it is set, the row's download icon
        // must be visible.
        waitFor("done mark", () -> picker(picker).getData().get(0).getmDownloadRecord().getFlag() == 9995);
        assertTrue(row(picker.findViewById(R.id.rv_video_episode), 0).findViewById(R.id.video_download_icon).isShown());
    }

    @Test
    public void aFailedEpisodeIsDownloadedAgainWhenTapped() throws Exception {
        // a file where the series folder belongs: the download fails
        File folder = saved("DHZY", "x").getParentFile();
        // The parent is made a directory, and the series folder itself is created as an empty
        // file.
        folder.getParentFile().mkdirs();
        folder.createNewFile();
        VideoDownloadActivity picker = downloadPicker(1);
        row(picker.findViewById(R.id.rv_video_episode), 0).performClick();
        // Each poll advances the clock a second and passes once the first episode has a record
        // with flag 9996, the flag this wait names failed.
        waitFor("failed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the picker's refresh
            VideoDownloadItem item = picker(picker).getData().get(0);
            return item.getmDownloadRecord() != null && item.getmDownloadRecord().getFlag() == 9996;
        });
        // Once the file is removed, the second tap can create the folder and complete the
        // download.
        folder.delete();
        row(picker.findViewById(R.id.rv_video_episode), 0).performClick();
        waitFor("file on disk", saved("DHZY", "大河之源 第1集-DHZY-01")::exists);
    }

    @Test
    public void downloadedEpisodeIsListedPlayedLocallyAndDeleted() {
        VideoDownloadActivity picker = downloadPicker(2);
        // Row 1 of series 12 is its second episode, saved as 山川四季 夏-SCSJ-02.
        row(picker.findViewById(R.id.rv_video_episode), 1).performClick();
        File file = saved("SCSJ", "山川四季 夏-SCSJ-02");
        waitFor("file on disk", file::exists);

        VideoLocalItemsActivity items = localEpisodes(picker, "山川四季", 1);
        waitFor("finished", () -> episodes(items).get(0).getDownloadRecord().getFlag() == 9995);
        assertEquals("山川四季 夏", episodes(items).get(0).getTitle());
        tapEpisode(items);
        // The episode's dialog offers 播放, and clickText must find it and click it.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "播放"));
        shadowOf(Looper.getMainLooper()).idle();
        // The local player is built from the started intent, and its controller is kept so it can
        // be closed.
        ActivityController<VideoGsyLocalPlayActivity> local = nextScreen(VideoGsyLocalPlayActivity.class);
        waitFor("local file playing", () -> ((VideoPlayer) local.get().findViewById(R.id.video_player)).getCurrentState() == 2);
        local.pause().stop().destroy();
        VideoPlayDetailInfoTable history = MyApplication.getDaoSession().getVideoPlayDetailInfoTableDao().load(1202L);
        // After the local player closes, history row 1202 must carry the number SCSJ-02.
        assertEquals("SCSJ-02", history.getNum());

        // In edit mode a row click selects the row, and the delete button must remove the selected
        // download, its file and its list entry.
        items.findViewById(R.id.toolbar_editor).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(items.findViewById(R.id.rv_video_list), 0).performClick();
        items.findViewById(R.id.delete).performClick();
        waitFor("file deleted", () -> !file.exists());
        assertTrue(episodes(items).isEmpty());
    }

    @Test
    public void pausedDownloadResumesAndStaysListed() throws Exception {
        // a download to a socket that never answers holds the queue's one slot, so the episode waits
        try (ServerSocket silent = new ServerSocket(0)) {
            DownloadBean hold = new DownloadBean();
            hold.setUrl("http://127.0.0.1:" + silent.getLocalPort() + "/hold.mp4");
            hold.setSaveName("hold.mp4");
            hold.setSavePath(storage.getRoot().getPath());
            hold.setExtra1("radio");
            MyApplication.getRxDownloadInstance().serviceDownload(hold).subscribe();

            VideoDownloadActivity picker = downloadPicker(1);
            // Rows 1 and 2 queue episodes 2 and 3 behind the held download.
            row(picker.findViewById(R.id.rv_video_episode), 1).performClick();
            row(picker.findViewById(R.id.rv_video_episode), 2).performClick();
            // listed by item id, highest first: 第3集, then 第2集
            VideoLocalItemsActivity items = localEpisodes(picker, "大河之源", 2);
            // The top entry, 第3集, starts at 9991, the flag the later wait names queued.
            assertEquals(9991, episodes(items).get(0).getDownloadRecord().getFlag());
            tapEpisode(items);
            // One tap takes the episode to 9993, named paused, and a second tap returns it to
            // 9991.
            waitFor("paused", () -> episodes(items).get(0).getDownloadRecord().getFlag() == 9993);
            tapEpisode(items);
            waitFor("queued again", () -> episodes(items).get(0).getDownloadRecord().getFlag() == 9991);

            // Deleting the held download frees the slot, so the queued episodes can download.
            MyApplication.getRxDownloadInstance().deleteServiceDownloadNRx(hold.getUrl(), true);
            waitFor("file on disk", saved("DHZY", "大河之源 第3集-DHZY-03")::exists);
            // Moving the clock on lets the list refresh its flags.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            waitFor("both finished", () -> episodes(items).get(0).getDownloadRecord().getFlag() == 9995
                    && episodes(items).get(1).getDownloadRecord().getFlag() == 9995);
            // The order by item id is unchanged once both downloads finish.
            assertEquals("大河之源 第3集", episodes(items).get(0).getTitle());
        }
    }
}
