/*
 * Checks the greenDAO helper classes against the app's database session. It covers favourites
 * keyed by id and type, the top-tab table across editor changes and server syncs, play history per
 * episode, and the single member row. Each test writes through a helper and reads back through the
 * session's DAOs or the read helpers.
 */
package org.renvirex.www.cgmp.data;

import com.google.gson.Gson;

import org.junit.Test;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.db.dao.FavoriteDaoHelper;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.NewsTopTabTable;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.db.table.VideoPlayDetailInfoTable;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.NewsTopTabTableDao;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The DAO helpers on the app's greenDAO database.
 */
public class DaoHelperTest extends AppTestBase {
    /**
     * Fetched from MyApplication when JUnit creates the test instance, which happens once per test
     * method.
     */
    private final DaoSession session = MyApplication.getDaoSession();

    @Test
    public void favouriteIsAddedOnceFoundAndDeleted() {
        // Two writes for id 7 and type video must leave one row holding the second title. waitFor
        // allows the row to appear after the call returns.
        FavoriteDaoHelper.updateLocalData(app(), session, 7, 0, "first", "u", 1L, "video", "d", 0, "a", "b", "c");
        FavoriteDaoHelper.updateLocalData(app(), session, 7, 0, "second", "u", 2L, "video", "d", 0, "a", "b", "c");
        waitFor("favourite row", () -> FavoriteHelper.getFavoriteList(session, "video").size() == 1
                && "second".equals(FavoriteHelper.getFavoriteList(session, "video").get(0).getTitle()));
        assertTrue(FavoriteHelper.isFavorite(session, 7, "video"));
        // The lookup uses id and type together, so id 7 is not a favourite of type radio.
        assertFalse(FavoriteHelper.isFavorite(session, 7, "radio"));

        FavoriteDaoHelper.delLocalData(session, 7, "video");
        waitFor("favourite deleted", () -> !FavoriteHelper.isFavorite(session, 7, "video"));
    }

    @Test
    public void topTabsKeepTheirTypeAndOrderAcrossSyncs() {
        NewsTopTabTableDao dao = session.getNewsTopTabTableDao();
        TopTabDaoHelper.insertOrDeleteLocalData(dao, Arrays.asList(tab(1, "A"), tab(2, "B"), tab(3, "C")));
        // After the first sync, the three tabs hold indexes 0, 1 and 2 in load order.
        assertEquals(Arrays.asList(0, 1, 2), indexes(dao.loadAll()));

        // The editor hides B and puts C first.
        TopTabDaoHelper.updateChannelsType(dao, Arrays.asList(
                new Channel(Channel.TYPE_MY_CHANNEL, "C", "c", 3),
                new Channel(Channel.TYPE_MY_CHANNEL, "A", "a", 1),
                new Channel(Channel.TYPE_OTHER_CHANNEL, "B", "b", 2)));
        // The editor's call marks B as another channel and numbers the user's channels from 10000
        // in list order: C gets 10000 and A gets 10001.
        assertEquals(Channel.TYPE_OTHER_CHANNEL, dao.load(2L).getChannelType().intValue());
        assertEquals(10000, dao.load(3L).getIndex().intValue());
        assertEquals(10001, dao.load(1L).getIndex().intValue());

        // The server drops A and adds D: C and B keep what the editor gave them, D comes new.
        TopTabDaoHelper.insertOrDeleteLocalData(dao, Arrays.asList(tab(2, "B"), tab(3, "C"), tab(4, "D")));
        // The second sync deletes A, which the server no longer lists. It keeps B's type and C's
        // index from the editor and gives the new tab D index 0.
        assertNull(dao.load(1L));
        assertEquals(Channel.TYPE_OTHER_CHANNEL, dao.load(2L).getChannelType().intValue());
        assertEquals(10000, dao.load(3L).getIndex().intValue());
        assertEquals(0, dao.load(4L).getIndex().intValue());
    }

    @Test
    public void playHistoryIsOneRowPerEpisodeWithTheLatestPosition() {
        VideoItem item = new VideoItem();
        item.setDetailInfo(new Gson().fromJson("{\"id\":5,\"num\":\"A1\",\"title\":\"t\",\"mp4_url\":\"u\"}",
                VideoEpisodeListBean.DataBean.RowsBean.class));
        // Two saves for the same episode, at positions 1000 and 2500 of 5000, leave one row
        // holding the later position and the episode number from the JSON.
        VideoPlayDetailInfoDaoHelper.addOrUpdateVideoPlayHistory(item, 1000, 5000, 3);
        VideoPlayDetailInfoDaoHelper.addOrUpdateVideoPlayHistory(item, 2500, 5000, 3);

        List<VideoPlayDetailInfoTable> rows = session.getVideoPlayDetailInfoTableDao().loadAll();
        assertEquals(1, rows.size());
        assertEquals(2500L, (long) rows.get(0).getPlayPosition());
        assertEquals("A1", rows.get(0).getNum());
    }

    @Test
    public void memberRowIsReplacedOnLoginAndClearedOnLogout() {
        // Two logins, member 11 with login type 1 and then member 12 with login type 3, leave a
        // single row for the second.
        UserIDDaoHelper.updateLocalData(session, member(11, "tok1"), 1);
        UserIDDaoHelper.updateLocalData(session, member(12, "tok2"), 3);
        UserIDTable row = UserIDDaoHelper.getMember(session);
        assertEquals(1, session.getUserIDTableDao().count());
        assertEquals(12, row.getMember_id().intValue());
        assertEquals("tok2", row.getToken());
        assertEquals(3, (int) row.getLoginType());

        // clearTable empties the table, so getMember returns null.
        UserIDDaoHelper.clearTable(session);
        assertNull(UserIDDaoHelper.getMember(session));
    }

    /**
     * Builds a tab row keyed by id, with the my-channel type, the title and its lower-case form.
     */
    private static NewsTopTabTable tab(long id, String title) {
        return new NewsTopTabTable(id, title.toLowerCase(), 0, title, Channel.TYPE_MY_CHANNEL);
    }

    /**
     * Copies each row's index in the order loadAll returned them, so comparing with a list checks
     * the order too.
     */
    private static List<Integer> indexes(List<NewsTopTabTable> tabs) {
        Integer[] result = new Integer[tabs.size()];
        for (int i = 0; i < result.length; i++) result[i] = tabs.get(i).getIndex();
        return Arrays.asList(result);
    }

    /**
     * Sets only the id, the token, a user name and a mobile number built from the id; the login
     * type is passed to the helper separately.
     */
    private static MemberInfoBean.DataBean member(long id, String token) {
        MemberInfoBean.DataBean bean = new MemberInfoBean.DataBean();
        bean.setMember_id(id);
        bean.setToken(token);
        bean.setUsername("u" + id);
        bean.setMobile("1380000" + id);
        return bean;
    }
}
