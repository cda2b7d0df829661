/*
 * Tests the play history screen reached from the Mine tab. The static helpers write history rows
 * through the same DAO helpers the players use, open the screen, find a row by item id and delete
 * selected rows in edit mode; RulesTest and SyncTest reuse several of them. The guest test checks
 * listing and local deletion, and checks that tapping a row starts the video or radio player with
 * the saved category and position. The member test checks that rows recorded after login reach the
 * server, and that deleting them in the app removes them there as well.
 */
package org.renvirex.www.cgmp.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.PlayHistoryAdapter;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.entity.PlayHistorySection;
import org.renvirex.www.cgmp.player.VideoPlayer;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.db.dao.RadioPlayHistoryDaoHelper;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.mine.play_history.PlayHistoryActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Job 26: play history reached from the Mine tab, as a guest and as a member.
 */
public class PlayHistoryTest extends MineBase {

    /** Records a video episode the way the player does when it stops. */
    static void playedVideo(int id, int catId, String num, long position) {
        // The episode is parsed from JSON by the app's own Gson, so the bean is filled the way a
        // server response would fill it; the title is "ep" plus the id and the URL comes from
        // clip(id).
        VideoEpisodeListBean.DataBean.RowsBean row = MyApplication.getGson().fromJson("{\"id\":" + id + ",\"title\":\"ep" + id
                + "\",\"num\":\"" + num + "\",\"mp4_url\":\"" + clip(id) + "\",\"pre_picture\":\"\"}", VideoEpisodeListBean.DataBean.RowsBean.class);
        // Duration is fixed at 100000 ms and position is stored as the resume point, so
        // playedVideo(1101, 11, "DHZY-01", 42000) leaves item 1101 in category 11 resuming at
        // 42000.
        VideoPlayDetailInfoDaoHelper.addOrUpdateVideoPlayHistory(new VideoItem(false, row), position, 100000, catId);
    }

    /** Records a radio programme the way the radio player does. */
    static void playedRadio(int id, int catId, long position) {
        RadioProgramsBean.DataBean.RowsBean row = MyApplication.getGson().fromJson("{\"id\":" + id + ",\"title\":\"p" + id
                + "\",\"cover\":\"\"}", RadioProgramsBean.DataBean.RowsBean.class);
        // Same fixed 100000 ms duration; the category id is stored with the row, and the guest
        // test later reads it back from the player's extras.
        RadioPlayHistoryDaoHelper.addOrUpdateRadioPlayHistory(row, position, 100000, catId);
    }

    static String clip(int id) {
        // The base address is read from the system property named by
        // RetrofitService.SERVER_SETTING, so for id 1101 the URL is that base followed by
        // "media/video/clip.mp4?id=1101&type=mp4".
        return System.getProperty(RetrofitService.SERVER_SETTING) + "media/video/clip.mp4?id=" + id + "&type=mp4";
    }

    /** The list position of the history row of this item. */
    static int position(RecyclerView rv, long id) {
        // The adapter's data mixes header rows with item rows, and only item rows carry an entry
        // in t, so headers are skipped before t is read.
        List<PlayHistorySection> rows = ((PlayHistoryAdapter) rv.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // Returns the first matching row; the item id is compared as a long.
            if (!rows.get(i).isHeader && rows.get(i).t.getId() == id) return i;
        }
        // Failing here reports which id is missing, instead of letting a bad index fail later in
        // row(...).
        throw new AssertionError("no history row for " + id);
    }

    static PlayHistoryActivity openHistory(MainActivity main) {
        bottomTab(main, 3);
        View mine = main.getSupportFragmentManager().findFragmentByTag(MainActivity.MINE_FRAGMENT).getView();
        click(mine.findViewById(R.id.rl_play_history));
        // next(...) returns the activity that the click started, so callers can look up views
        // inside it.
        return next(PlayHistoryActivity.class);
    }

    /** The rows the stand-in keeps for this member and type. */
    static JsonArray serverRows(JsonObject member, String type) {
        // The list response nests the rows under data[0].rows; the type string selects the "video"
        // or the "radio" list.
        return as(member, "ambplayhistory/video_list", "{\"type\":\"" + type + "\"}").getAsJsonArray("data")
                .get(0).getAsJsonObject().getAsJsonArray("rows");
    }

    /** Edit mode on the current tab: taps each item's row, then delete. */
    static void deleteRows(PlayHistoryActivity history, View page, long... ids) {
        click(history.findViewById(R.id.toolbar_editor));
        // The footer holding the delete button only shows in edit mode, so this confirms the
        // toolbar tap entered it before any row is tapped.
        assertEquals(View.VISIBLE, page.findViewById(R.id.select_footer_container).getVisibility());
        RecyclerView rv = page.findViewById(R.id.rv_history_list);
        // Each id is resolved to its current list position just before its tap, so ids may be
        // passed in any order.
        for (long id : ids) click(row(rv, position(rv, id)));
        click(page.findViewById(R.id.delete));
    }

    @Test
    public void guestHistoryListsResumesAndDeletes() {
        MainActivity main = startApp();
        playedVideo(1101, 11, "DHZY-01", 42000);
        playedVideo(1201, 12, "SCSJ-01", 1000);
        playedRadio(3101, 31, 5000);

        PlayHistoryActivity history = openHistory(main);
        ViewPager pager = history.findViewById(R.id.view_pager);
        View page = pager.getChildAt(0);
        RecyclerView videos = page.findViewById(R.id.rv_history_list);
        // The count covers a header and a footer around the two video rows; the radio row belongs
        // to the other page.
        waitFor("video history", () -> videos.getAdapter().getItemCount() == 4); // header, 2 rows, footer

        // edit mode deletes the selected row only
        deleteRows(history, page, 1201);
        // The deletion reaches the database asynchronously, so the DAO is polled for item 1201
        // before the counts are checked.
        waitFor("deleted", () -> MyApplication.getDaoSession().getVideoPlayDetailInfoTableDao().load(1201L) == null);
        assertEquals(1, MyApplication.getDaoSession().getVideoPlayDetailInfoTableDao().count());
        // One row is left, plus the header and footer, giving 3.
        assertEquals(3, videos.getAdapter().getItemCount());

        // a tap resumes the episode where it stopped
        click(row(videos, position(videos, 1101)));
        // started(...) returns the launched intent, which carries the category under "catid_int".
        Intent play = started(VideoGsyPlayActivity.class);
        assertEquals(11, play.getIntExtra("catid_int", 0));
        // The player is built from that intent, so the test can read the position of its
        // VideoPlayer.
        VideoGsyPlayActivity player = Robolectric.buildActivity(VideoGsyPlayActivity.class, play).setup().get();
        VideoPlayer video = player.findViewById(R.id.video_player);
        // Reaching at least 42000 ms shows that playback began at the saved position rather than
        // at zero.
        waitFor("video resumed", () -> video.getCurrentPositionWhenPlaying() >= 42000);

        // the radio tab resumes the programme at its saved position
        pager.setCurrentItem(1, false);
        RecyclerView radios = pager.getChildAt(1).findViewById(R.id.rv_history_list);
        // The radio page holds a header, one row and a footer.
        waitFor("radio history", () -> radios.getAdapter().getItemCount() == 3);
        click(row(radios, position(radios, 3101)));
        Bundle extras = started(RadioPlayActivity.class).getExtras();
        assertEquals(31, extras.getInt("bundle_key_cat_id"));
        assertEquals(3101, extras.getInt("bundle_key_item_id"));
        // The saved position travels in the launch extras, together with the category and item
        // ids.
        assertEquals(5000, extras.getLong("bundle_key_play_position"));
    }

    @Test
    public void memberHistoryGoesToTheServerAndIsDeletedThere() {
        JsonObject member = newMember("13911000903");
        MainActivity main = startApp();
        loginThroughApp("13911000903", "pass1234");
        playedVideo(1101, 11, "DHZY-01", 42000);
        playedRadio(3101, 31, 5000);
        playedRadio(3102, 31, 7000);
        // Rows recorded after login are uploaded in the background, so the test waits until the
        // server lists one video row and two radio rows.
        waitFor("uploaded", () -> serverRows(member, "video").size() == 1 && serverRows(member, "radio").size() == 2);

        PlayHistoryActivity history = openHistory(main);
        ViewPager pager = history.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        View page = pager.getChildAt(1);
        RecyclerView radios = page.findViewById(R.id.rv_history_list);
        // Two radio rows plus the header and footer give 4.
        waitFor("radio history", () -> radios.getAdapter().getItemCount() == 4);
        deleteRows(history, page, 3101, 3102);
        waitFor("deleted locally", () -> MyApplication.getDaoSession().getRadioPlayHistoryTableDao().count() == 0);
        // This is checked only once the local table is empty, so the server delete has to be done
        // by then; the video row stays untouched.
        assertEquals(0, serverRows(member, "radio").size());
        assertEquals(1, serverRows(member, "video").size());
    }
}
