/*
 * Tests what the login sync and CoreService's five-minute timer bring together.
 * loggedInWithCoreService registers a member, starts the app and the service, logs in, and waits
 * for the flag the login sync sets in the log_sync preferences. offline runs steps while the
 * shadow connectivity manager reports no active network. The tests cover restoring favourites and
 * history on a fresh install, uploading a row played offline on the next timer tick, and a delete
 * made offline surviving a later login sync.
 */
package org.renvirex.www.cgmp.mine;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.db.dao.RadioPlayHistoryDaoHelper;
import org.renvirex.www.cgmp.db.table.FavoriteTable;
import org.renvirex.www.cgmp.module.favorite.FavoriteFragment;
import org.renvirex.www.cgmp.module.home.MainActivity;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 51 (and CoreService's history sync): what login and the 5-minute timer bring together.
 */
public class SyncTest extends MineBase {

    /** A new member logged in through the app with CoreService running, once the login sync is done. */
    private static JsonObject loggedInWithCoreService(String mobile) {
        JsonObject member = newMember(mobile);
        startApp();
        // The service is started before logging in, so the login happens with it already running.
        runCoreService();
        loginThroughApp(mobile, "pass1234");
        SPUtils flags = SPUtils.getInstance(app().getString(R.string.log_sync));
        // The radio history flag is the one awaited; all these flags live in the preferences file
        // named by R.string.log_sync.
        waitFor("login sync", () -> flags.getBoolean(app().getString(R.string.radio_history_log_sync)));
        return member;
    }

    /** Runs the steps with no network, then brings it back. */
    private static void offline(Runnable steps) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back after the steps run.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        steps.run();
        shadowOf(cm).setActiveNetworkInfo(online);
    }

    @Test
    public void memberLoggingInOnAFreshInstallGetsFavouritesAndHistoryBack() {
        JsonObject member = newMember("13911000904");
        // Before this device has any data, the server already holds one favourite, one video
        // history row and one radio history row for the member.
        as(member, "afavorite/favorite_add", "{\"title\":\"山川四季 春\",\"url\":\"u\",\"type\":\"video\",\"related_id\":1201,"
                + "\"datetime\":\"2024-05-01 10:00:00\",\"extra2\":\"12\"}");
        as(member, "ambplayhistory/video_add", "{\"type\":\"video\",\"infos\":\"[{\\\"item_id\\\":1101,"
                + "\\\"play_date\\\":\\\"2024-05-01 10:00:00\\\",\\\"play_position\\\":42000}]\"}");
        as(member, "ambplayhistory/video_add", "{\"type\":\"radio\",\"infos\":\"[{\\\"item_id\\\":3101,"
                + "\\\"play_date\\\":\\\"2024-05-01 10:00:00\\\",\\\"play_position\\\":5000}]\"}");

        MainActivity main = startApp();
        loginThroughApp("13911000904", "pass1234");
        // Both kinds of history come down at login, so the wait covers both tables.
        waitFor("history back", () -> MyApplication.getDaoSession().getVideoPlayDetailInfoTableDao().count() == 1
                && MyApplication.getDaoSession().getRadioPlayHistoryTableDao().count() == 1);
        assertEquals(42000, (long) MyApplication.getDaoSession().getVideoPlayDetailInfoTableDao().load(1101L).getPlayPosition());
        // The restored row carries its category id as well as its position.
        assertEquals(11, (int) MyApplication.getDaoSession().getVideoPlayDetailInfoTableDao().load(1101L).getCatId());

        // the Favourites tab lists the member's favourite
        waitFor("favourite back", () -> FavoriteTest.local("video").size() == 1);
        bottomTab(main, 2);
        FavoriteFragment favorites = (FavoriteFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.FAVORITE_FRAGMENT);
        RecyclerView videos = FavoriteTest.page(favorites, 0).findViewById(R.id.recycler_view);
        // The expected count is one above the single favourite.
        waitFor("favourite listed", () -> videos.getAdapter().getItemCount() == 2);
        FavoriteTable back = FavoriteTest.local("video").get(0);
        assertEquals(1201, (int) back.getSelfid());
        // A positive favorite_id shows the local row is linked to the server's row.
        assertTrue(back.getFavorite_id() > 0);
    }

    @Test
    public void coreServiceUploadsHistoryPlayedOfflineEveryFiveMinutes() {
        JsonObject member = loggedInWithCoreService("13911000905");

        // played while offline: kept locally, not yet on the server
        offline(() -> PlayHistoryTest.playedRadio(3201, 32, 8000));
        waitFor("local row", () -> MyApplication.getDaoSession().getRadioPlayHistoryTableDao().count() == 1);
        assertEquals(0, PlayHistoryTest.serverRows(member, "radio").size());

        // Advancing the main looper by five minutes runs CoreService's delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        waitFor("uploaded by CoreService", () -> PlayHistoryTest.serverRows(member, "radio").size() == 1);
        // Once uploaded, the row is flagged as synced locally.
        waitFor("marked synced", () -> MyApplication.getDaoSession().getRadioPlayHistoryTableDao().load(3201L).getSync());
    }

    @Test
    public void historyDeletedOfflineStaysDeletedThroughALoginSync() {
        JsonObject member = loggedInWithCoreService("13911000910");
        SPUtils flags = SPUtils.getInstance(app().getString(R.string.log_sync));

        // played and deleted while offline: the row waits as a pending delete
        offline(() -> {
            PlayHistoryTest.playedRadio(3201, 32, 8000);
            waitFor("local row", () -> MyApplication.getDaoSession().getRadioPlayHistoryTableDao().count() == 1);
            // Deleting while offline does not remove the row; it stays with its status changed to
            // the value awaited below.
            RadioPlayHistoryDaoHelper.delRadioPlayHistory(Collections.singletonList(3201L));
            waitFor("pending delete", () -> MyApplication.getDaoSession().getRadioPlayHistoryTableDao().load(3201L).getStatus() == 10000);
        });

        // the next sync is a login sync, as after one that failed
        flags.put(app().getString(R.string.radio_history_log_sync), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // The first tick runs that login sync, which sets the flag again.
        waitFor("login sync again", () -> flags.getBoolean(app().getString(R.string.radio_history_log_sync)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // Only after a second tick is the row gone locally.
        waitFor("deleted locally", () -> MyApplication.getDaoSession().getRadioPlayHistoryTableDao().count() == 0);
        // The server also holds no radio row, so the login sync in between did not upload the
        // deleted programme.
        assertEquals(0, PlayHistoryTest.serverRows(member, "radio").size());
    }
}
