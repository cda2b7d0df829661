/*
 * Checks the merge rules that run when a member logs in, and checks the expiry of a stored login.
 * Favourites made as a guest are matched with the server's favourites on type and item id. Matched
 * local rows take the server's id, server-only rows are pulled down and local-only rows are
 * uploaded. Play history is merged item by item, keeping whichever side has the later play date.
 * LoginHelper.isLogin judges login state from the last-login time in the stored profile, and once
 * that has expired both user tables end up empty.
 */
package org.renvirex.www.cgmp.mine;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.LoginHelper;
import org.renvirex.www.cgmp.db.table.FavoriteTable;
import org.renvirex.www.cgmp.db.table.UserInfoTable;
import org.renvirex.www.cgmp.db.table.VideoPlayDetailInfoTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.home.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the favourites, history and Mine jobs rest on: the login-time merges and the login expiry.
 */
public class RulesTest extends MineBase {

    static DaoSession db() {
        return MyApplication.getDaoSession();
    }

    /** The stand-in's favourites of this member, by "type/related_id". */
    static Map<String, JsonObject> serverFavourites(JsonObject member) {
        // Keys are "type/related_id", so one item id under two types gives two entries, as
        // radio/3101 and essence/3101 do here; a repeated key keeps only the last row.
        Map<String, JsonObject> out = new HashMap<>();
        for (JsonElement e : as(member, "afavorite/favorite_list_all", "{}").getAsJsonObject("data").getAsJsonArray("rows")) {
            out.put(e.getAsJsonObject().get("type").getAsString() + "/" + e.getAsJsonObject().get("related_id").getAsInt(), e.getAsJsonObject());
        }
        return out;
    }

    static FavoriteTable local(String type, int selfid) {
        for (FavoriteTable f : db().getFavoriteTableDao().loadAll()) {
            // Matches on both type and selfid and returns the first hit, or null when no row
            // matches.
            if (f.getType().equals(type) && f.getSelfid() == selfid) return f;
        }
        return null;
    }

    @Test
    public void favouriteSyncMatchesOnIdAndTypeAndUploadsWhatTheServerLacks() {
        JsonObject a = newMember("13911000906");
        // Before login the server holds two favourites for member a: video 1101 and radio 3101.
        as(a, "afavorite/favorite_add", "{\"title\":\"server title\",\"url\":\"u\",\"type\":\"video\",\"related_id\":1101,\"extra2\":\"11\"}");
        as(a, "afavorite/favorite_add", "{\"title\":\"清晨音乐 第1期\",\"url\":\"u\",\"type\":\"radio\",\"related_id\":3101,\"extra2\":\"31\"}");
        MainActivity main = startApp();
        FavoriteTest.favourite(main, "video", 1101, 11, "local title");
        // This uses the same id, 3101, as the server's radio favourite but with type essence, so
        // the merge has to keep the two apart.
        FavoriteTest.favourite(main, "essence", 3101, 0, "same id, other type");
        waitFor("guest favourites", () -> db().getFavoriteTableDao().count() == 2);

        // both sides hold rows: matched on selfid and type, the rest go the missing way
        loginThroughApp("13911000906", "pass1234");
        // Three rows are expected: video 1101 matched, radio 3101 pulled down and essence 3101
        // uploaded; the favorite_id check waits until the upload has returned a server id.
        waitFor("merged", () -> db().getFavoriteTableDao().count() == 3 && local("essence", 3101).getFavorite_id() > 0);
        Map<String, JsonObject> server = serverFavourites(a);
        assertEquals(3, server.size());
        FavoriteTable video = local("video", 1101);
        // The matched row keeps its local title rather than taking the server's.
        assertEquals("local title", video.getTitle());
        assertEquals(server.get("video/1101").get("id").getAsLong(), (long) video.getFavorite_id());
        assertEquals(server.get("radio/3101").get("id").getAsLong(), (long) local("radio", 3101).getFavorite_id());
        assertEquals(server.get("essence/3101").get("id").getAsLong(), (long) local("essence", 3101).getFavorite_id());

        // another member with nothing on the server logs in here: every local row is uploaded
        JsonObject b = newMember("13911000907");
        // Member b has no favourites on the server, so all three local rows are uploaded; the
        // local count staying at 3 shows nothing was duplicated.
        loginThroughApp("13911000907", "pass1234");
        waitFor("uploaded", () -> serverFavourites(b).size() == 3);
        assertEquals(3, db().getFavoriteTableDao().count());
    }

    @Test
    public void historySyncKeepsTheNewerPlayDateOnEachSide() {
        JsonObject member = newMember("13911000908");
        // The server side holds 1101 with an older play date and position 500, 1102 with a date
        // far ahead and position 9000, and 1103, which exists only on the server, with 3000.
        as(member, "ambplayhistory/video_add", "{\"type\":\"video\",\"infos\":\"[{\\\"item_id\\\":1101,\\\"play_date\\\":\\\"2020-01-01 00:00:00\\\",\\\"play_position\\\":500},"
                + "{\\\"item_id\\\":1102,\\\"play_date\\\":\\\"2099-01-01 00:00:00\\\",\\\"play_position\\\":9000},"
                + "{\\\"item_id\\\":1103,\\\"play_date\\\":\\\"2024-05-01 10:00:00\\\",\\\"play_position\\\":3000}]\"}");
        startApp();
        PlayHistoryTest.playedVideo(1101, 11, "DHZY-01", 42000);
        PlayHistoryTest.playedVideo(1102, 11, "DHZY-02", 1000);
        // Against the server's dates, local 1101 is newer, 1102 is older and 1201 exists only
        // here.
        PlayHistoryTest.playedVideo(1201, 12, "SCSJ-01", 7000);
        waitFor("guest history", () -> db().getVideoPlayDetailInfoTableDao().count() == 3);

        loginThroughApp("13911000908", "pass1234");
        // Both sides together give four items: 1101, 1102, 1103 and 1201. The 42000 check waits
        // for the newer local 1101 to replace the server's position of 500.
        waitFor("merged", () -> db().getVideoPlayDetailInfoTableDao().count() == 4 && serverHistory(member).size() == 4
                && serverHistory(member).get(1101) == 42000);
        Map<Integer, Long> server = serverHistory(member);
        assertEquals(7000, (long) server.get(1201));   // local only: uploaded
        assertEquals(9000, (long) server.get(1102));   // server newer: kept there ...
        VideoPlayDetailInfoTable newer = db().getVideoPlayDetailInfoTableDao().load(1102L);
        assertEquals(9000, (long) newer.getPlayPosition()); // ... and taken locally
        // The server's play date is copied along with its position.
        assertEquals("2099-01-01 00:00:00", newer.getPlayDate());
        assertEquals(42000, (long) db().getVideoPlayDetailInfoTableDao().load(1101L).getPlayPosition()); // local newer
        assertEquals(3000, (long) db().getVideoPlayDetailInfoTableDao().load(1103L).getPlayPosition()); // server only
    }

    static Map<Integer, Long> serverHistory(JsonObject member) {
        Map<Integer, Long> out = new HashMap<>();
        // Entries are keyed by item_id, so a repeated item would keep only its last position.
        JsonArray rows = PlayHistoryTest.serverRows(member, "video");
        for (JsonElement e : rows) {
            out.put(e.getAsJsonObject().get("item_id").getAsInt(), e.getAsJsonObject().get("play_position").getAsLong());
        }
        return out;
    }

    @Test
    public void loginLastsUnderThirtyDaysThenIsCleared() {
        newMember("13911000909");
        MainActivity main = startApp();
        loginThroughApp("13911000909", "pass1234");
        // Opening Mine triggers the profile fetch, which stores the UserInfoTable row that holds
        // the last-login time.
        bottomTab(main, 3); // Mine fetches the profile
        waitFor("profile", () -> db().getUserInfoTableDao().count() == 1);

        // 29 * 24 + 23 = 719 hours, one hour short of thirty days, still counts as logged in.
        lastLogin(29 * 24 + 23);
        assertTrue(LoginHelper.isLogin(db()));
        lastLogin(30 * 24);
        // At 30 * 24 = 720 hours the login no longer counts.
        assertFalse(LoginHelper.isLogin(db()));
        assertEquals(0, db().getUserIDTableDao().count());
        assertEquals(0, db().getUserInfoTableDao().count());
        // With both tables now empty, a second check still returns false.
        assertFalse(LoginHelper.isLogin(db()));
    }

    /** Sets the stored last login to this many hours ago. */
    static void lastLogin(int hoursAgo) {
        // A profile row has to exist already, which is why the test waits for it before calling
        // this.
        List<UserInfoTable> rows = db().getUserInfoTableDao().loadAll();
        UserInfoTable info = rows.get(0);
        // The hour count is multiplied as a long: 720 hours is 2,592,000,000 ms, which would
        // overflow an int. The time is written as yyyy-MM-dd HH:mm:ss text in the default time
        // zone.
        info.setLastdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - hoursAgo * 3600_000L)));
        db().getUserInfoTableDao().update(info);
    }
}
