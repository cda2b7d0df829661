/*
 * Covers the Favourites tab for a guest and for a logged-in member. favourite builds a
 * FavoriteEntity and hands it to FavoriteHelper.addFavorite, and local reads the stored rows of
 * one type, so storage is checked directly as well as the UI. The guest test stores four items,
 * then lists, opens and deletes them and hides a tab through the channel editor. The member test
 * logs in, expects each favourite to get a server id before it is stored, and checks deletion on
 * the server through MineBase.as.
 */
package org.renvirex.www.cgmp.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.db.table.FavoriteTable;
import org.renvirex.www.cgmp.entity.FavoriteEntity;
import org.renvirex.www.cgmp.greendao.gen.FavoriteTableDao;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.favorite.FavoriteFragment;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 9: the Favourites tab, as a guest (local only) and as a member (server first).
 */
public class FavoriteTest extends MineBase {

    /** Favourites an item the way the video, radio and essence screens build their entity. */
    static void favourite(RxAppCompatActivity screen, String type, int selfid, int catId, String title) {
        FavoriteEntity e = new FavoriteEntity();
        e.setSelfid(selfid);
        e.setTitle(title);
        e.setType(type);
        e.setUrl("http://127.0.0.1/" + type + "/" + selfid);
        e.setExtra1("");
        // Essence entries carry a fixed text in extra2, while other types carry the category id as
        // text, so catId is unused for essence (the guest test passes 0).
        e.setExtra2(type.equals("essence") ? "desc" : String.valueOf(catId));
        e.setExtra3("{}");
        FavoriteHelper.addFavorite(screen, MyApplication.getDaoSession(), e);
    }

    static List<FavoriteTable> local(String type) {
        return MyApplication.getDaoSession().getFavoriteTableDao().queryBuilder()
                .where(FavoriteTableDao.Properties.Type.eq(type)).list();
    }

    @Test
    public void guestFavouritesAreListedPerTypeOpenAndAreDeletedTogether() {
        MainActivity main = startApp();
        favourite(main, "video", 1101, 11, "大河之源 第1集");
        favourite(main, "video", 1201, 12, "山川四季 春");
        favourite(main, "radio", 3101, 31, "清晨音乐 第1期");
        favourite(main, "essence", 501, 0, "城市的夜晚");
        // Storage is polled; the 4 rows are 2 videos, 1 radio item and 1 essence item.
        waitFor("local favourites", () -> MyApplication.getDaoSession().getFavoriteTableDao().count() == 4);
        // A guest favourite keeps favorite_id 0, having no server copy; the member test below
        // expects ids above 0.
        assertEquals(0, (long) local("radio").get(0).getFavorite_id()); // no server copy

        bottomTab(main, 2);
        FavoriteFragment favorites = (FavoriteFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.FAVORITE_FRAGMENT);
        View root = favorites.getView();
        ViewPager pager = root.findViewById(R.id.view_pager);
        // One page per stored type, so three pages, with 視頻 first.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("視頻", pager.getAdapter().getPageTitle(0));

        // the video page: two rows below the header; a tap opens the player at that episode
        View page = page(favorites, 0);
        RecyclerView videos = page.findViewById(R.id.recycler_view);
        // 3 items means the header plus the two videos, so data rows start at position 1.
        waitFor("video favourites", () -> videos.getAdapter().getItemCount() == 3);
        click(row(videos, 1));
        Intent play = started(VideoGsyPlayActivity.class);
        // Either id is accepted, as the test does not fix the order of the two videos.
        assertTrue(play.getIntExtra("item_id", 0) == 1101 || play.getIntExtra("item_id", 0) == 1201);

        // edit mode: select both, delete them together
        TextView editor = root.findViewById(R.id.toolbar_editor);
        // The edit button shows while this page has favourites; once every video is deleted it
        // becomes GONE.
        assertEquals(View.VISIBLE, editor.getVisibility());
        click(editor);
        assertEquals(View.VISIBLE, page.findViewById(R.id.select_footer_container).getVisibility());
        click(row(videos, 1));
        click(row(videos, 2));
        // Selecting rows 1 and 2 shows the count 2 in the delete label.
        assertEquals("刪除(2)", ((TextView) page.findViewById(R.id.delete)).getText().toString());
        click(page.findViewById(R.id.delete));
        waitFor("videos deleted", () -> local("video").isEmpty());
        assertEquals(View.GONE, editor.getVisibility());
        // Only the radio and essence rows remain, 2 of the original 4.
        assertEquals(2, MyApplication.getDaoSession().getFavoriteTableDao().count());

        // radio and essence pages open their screens
        RecyclerView radios = page(favorites, 1).findViewById(R.id.recycler_view);
        waitFor("radio favourites", () -> radios.getAdapter().getItemCount() == 2);
        click(row(radios, 1));
        started(RadioPlayActivity.class);
        RecyclerView essence = page(favorites, 2).findViewById(R.id.recycler_view);
        waitFor("essence favourites", () -> essence.getAdapter().getItemCount() == 2);
        click(row(essence, 1));
        started(ArticleActivity.class);

        // the channel editor hides the radio tab, and the choice is kept
        click(root.findViewById(R.id.tab_more));
        View dialog = favorites.getChildFragmentManager().findFragmentByTag("CHANNEL").getView();
        // Row 1 of the editor's own channels is the radio page (page 1 above); its action hides
        // it, leaving 2 pages, and the stored tab row with key 1 reads type 4.
        click(row(dialog.findViewById(R.id.rv_my_channel), 1).findViewById(R.id.tv_channel_action));
        click(dialog.findViewById(R.id.tv_channel_close));
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(4, (int) MyApplication.getDaoSession().getFavoriteTopTabTableDao().load(1L).getChannelType());

        // shown again it comes last, and the next start keeps that order
        click(root.findViewById(R.id.tab_more));
        dialog = favorites.getChildFragmentManager().findFragmentByTag("CHANNEL").getView();
        // Adding the channel back from the other list places it after the rest, so a fresh start
        // shows 電台 at position 2.
        click(row(dialog.findViewById(R.id.rv_other_channel), 0).findViewById(R.id.tv_channel_action));
        click(dialog.findViewById(R.id.tv_channel_close));
        MainActivity again = startApp();
        bottomTab(again, 2);
        ViewPager pages = again.getSupportFragmentManager().findFragmentByTag(MainActivity.FAVORITE_FRAGMENT).getView().findViewById(R.id.view_pager);
        assertEquals("電台", pages.getAdapter().getPageTitle(2).toString());
    }

    /** The view of the Favourites tab's page at this position. */
    static View page(FavoriteFragment favorites, int position) {
        ViewPager pager = favorites.getView().findViewById(R.id.view_pager);
        // Selecting the page without animation makes the pager create its fragment; its view is
        // then polled until it exists.
        pager.setCurrentItem(position, false);
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
        waitFor("page " + position, () -> f.getView() != null);
        return f.getView();
    }

    @Test
    public void memberFavouritesGoToTheServerFirstAndAreDeletedThere() {
        JsonObject member = newMember("13911000901");
        MainActivity main = startApp();
        loginThroughApp("13911000901", "pass1234");
        bottomTab(main, 3); // Mine fetches the profile, so the member counts as logged in
        // One stored profile row shows the login is complete before anything is favourited.
        waitFor("profile", () -> MyApplication.getDaoSession().getUserInfoTableDao().count() == 1);

        favourite(main, "video", 1101, 11, "大河之源 第1集");
        favourite(main, "video", 1102, 11, "大河之源 第2集");
        // stored locally only once the server has answered with its ids
        waitFor("server ids", () -> local("video").size() == 2);
        // Both rows carry ids above 0 from the server, and the server's own list, read as this
        // member through as, counts 2.
        assertTrue(local("video").get(0).getFavorite_id() > 0 && local("video").get(1).getFavorite_id() > 0);
        assertEquals(2, as(member, "afavorite/favorite_list_all", "{}").getAsJsonObject("data").get("list_count").getAsInt());

        bottomTab(main, 2);
        FavoriteFragment favorites = (FavoriteFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.FAVORITE_FRAGMENT);
        View page = page(favorites, 0);
        RecyclerView videos = page.findViewById(R.id.recycler_view);
        waitFor("video favourites", () -> videos.getAdapter().getItemCount() == 3);
        click(favorites.getView().findViewById(R.id.toolbar_editor));
        // Select all marks both videos, so one delete removes them locally and on the server,
        // where the count falls from 2 to 0.
        click(page.findViewById(R.id.select_all));
        click(page.findViewById(R.id.delete));
        waitFor("deleted", () -> local("video").isEmpty());
        assertEquals(0, as(member, "afavorite/favorite_list_all", "{}").getAsJsonObject("data").get("list_count").getAsInt());
    }
}
