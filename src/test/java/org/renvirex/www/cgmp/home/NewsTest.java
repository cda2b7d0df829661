/*
 * Exercises the News tab. Its tabs come from the server and are kept in NewsTopTabTable through
 * greenDAO, and each tab's page loads its list page by page. A channel editor dialog changes which
 * tabs show and in what order. openNews starts the app, switches to bottom tab 1 and waits for a
 * given tab count. titles and rows render the visible tabs and the stored table as comma-joined
 * strings, so one assertion compares a whole state. Calling openNews again within a test checks
 * what a later start shows from the kept table.
 */
package org.renvirex.www.cgmp.home;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.db.table.NewsTopTabTable;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.news.NewsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** News tab: tabs from the server kept in NewsTopTabTable, paged lists, the channel editor. */
public class NewsTest extends AppTestBase {

    /** Starts the program, opens the News tab and waits for this many tabs. */
    private static NewsFragment openNews(int tabCount) {
        MainActivity main = startApp();
        bottomTab(main, 1);
        NewsFragment news = (NewsFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.NEWS_FRAGMENT);
        TabLayout tabs = news.getView().findViewById(R.id.tab_layout);
        // Tabs are built only after the server answers, so the count is polled; a hidden channel
        // lowers it, which is why callers pass 5 or 6.
        waitFor(tabCount + " news tabs", () -> tabs.getTabCount() == tabCount);
        return news;
    }

    private static String titles(NewsFragment news) {
        TabLayout tabs = news.getView().findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return String.join(",", titles);
    }

    private static String rows() {
        List<String> rows = new ArrayList<>();
        for (NewsTopTabTable t : MyApplication.getDaoSession().getNewsTopTabTableDao().loadAll()) {
            // Each entry reads title:channelType:index; in the data shown 3 marks a shown channel
            // and 4 a hidden one (电台 turns 4 when removed and the tab count drops to 5).
            rows.add(t.getTitle() + ":" + t.getChannelType() + ":" + t.getIndex());
        }
        return String.join(",", rows);
    }

    @Test
    public void tabsListTheirItemsPageByPageWithPullToRefresh() {
        NewsFragment news = openNews(6);
        assertEquals("资讯,视频,电台,直播,精华,文章", titles(news));
        assertEquals("资讯:3:0,视频:3:1,电台:3:2,直播:3:3,精华:3:4,文章:3:5", rows());

        ViewPager pager = news.getView().findViewById(R.id.view_pager);
        View page = ((ViewPagerAdapter) pager.getAdapter()).getItem(0).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> items = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The first page gives 4 items; scrolling to the last position makes the list load the
        // next page, bringing the total to 5.
        waitFor("first page of 资讯", () -> items.getData().size() == 4);
        list.scrollToPosition(items.getItemCount() - 1);
        waitFor("second page", () -> items.getData().size() == 5);
        // the last page is in: the footer says so and no more rows come
        list.scrollToPosition(items.getItemCount() - 1);
        // getItemCount includes the load-more footer, so the last position is the footer view, not
        // a data row.
        View footer = row(list, items.getItemCount() - 1);
        waitFor("list end", () -> "沒有更多了".contentEquals(((TextView) footer).getText()));

        // pull down from the top: page 1 again
        list.scrollToPosition(0);
        // Idling lets the scroll to 0 take effect before the drag, as SwipeRefreshLayout starts a
        // refresh only when its list cannot scroll further up.
        shadowOf(Looper.getMainLooper()).idle();
        SwipeRefreshLayout swipe = page.findViewById(R.id.swipe_refresh_layout);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        // Fifteen moves, from y=40 to y=600 in 40 px steps, drag well past the pull distance;
        // separate events are needed because the layout measures movement between them.
        for (int y = 40; y <= 600; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // Robolectric draws no frames, so the spinner's view animation is run to its end here
        // rather than by drawing.
        Ui.finishAnimations(swipe);
        // A refresh reloads page 1 only, so the list drops from 5 items back to 4.
        waitFor("refreshed first page", () -> items.getData().size() == 4 && !swipe.isRefreshing());

        // Row 1 holds the same article as Home's first news row, so the title extra matches it.
        row(list, 1).performClick();
        assertEquals("城市新建三座公园", started(ArticleActivity.class).getStringExtra("article_title"));
    }

    @Test
    public void anEssenceRowIsFavouritedUnderItsItemId() {
        ViewPager pager = openNews(6).getView().findViewById(R.id.view_pager);
        // Page 4 is 精华; setting it without smooth scrolling and then idling makes the pager create
        // that page's fragment view.
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((ViewPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.recycler_view);
        waitFor("精华 rows", () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        row(list, 1).performClick(); // row 0 is the list's header
        Toolbar toolbar = next(ArticleActivity.class).findViewById(R.id.toolbar);
        // Firing the toolbar's collection action stores a favourite; the check below polls rather
        // than asserting at once.
        toolbar.getMenu().performIdentifierAction(R.id.action_collection, 0);
        // row 141 shows essence 501, the id Home favourites it under
        waitFor("favourite kept", () -> FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 501, "essence"));
    }

    @Test
    public void channelEditorReordersAddsRemovesAndItsResultLasts() {
        NewsFragment news = openNews(6);
        news.getView().findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor is a DialogFragment in the news fragment's child manager under the tag
        // CHANNEL; the idle above lets it be created.
        View editor = ((DialogFragment) news.getChildFragmentManager().findFragmentByTag("CHANNEL")).getView();
        RecyclerView mine = editor.findViewById(R.id.rv_my_channel), other = editor.findViewById(R.id.rv_other_channel);

        // Traced from 资讯,视频,电台,直播,精华,文章, these three clicks leave 视频,直播,精华,文章,资讯, so row 0 is 视频
        // and row 2 is 精华.
        row(mine, 0).findViewById(R.id.tv_channel_action).performClick();   // 资讯 out
        row(other, 0).findViewById(R.id.tv_channel_name).performClick();    // 资讯 back, at the end
        row(mine, 1).findViewById(R.id.tv_channel_action).performClick();   // 电台 out
        // long press on 视频 and drag it past the third channel
        View first = row(mine, 0), third = row(mine, 2);
        float x = first.getLeft() + first.getWidth() / 2f, y = first.getTop() + first.getHeight() / 2f;
        // dx carries the finger from the first row's right edge to 5 px past the third row's right
        // edge.
        float dx = third.getRight() - first.getRight() + 5;
        long t = SystemClock.uptimeMillis();
        mine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A second of idle time lets the long press fire before any move, so the gesture becomes a
        // drag rather than a scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 1; i <= 10; i++) {
            mine.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
            row(mine, 0);
        }
        mine.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.tv_channel_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("直播,精华,视频,文章,资讯", titles(news));
        // Indexes follow the final order: 直播 10000, 精华 10001, 视频 10002, 文章 10003, 资讯 10004; the
        // hidden 电台 comes after them with 10005 and type 4.
        assertEquals("资讯:3:10004,视频:3:10002,电台:4:10005,直播:3:10000,精华:3:10001,文章:3:10003", rows());
        // the next start shows the same tabs in the same order
        assertEquals("直播,精华,视频,文章,资讯", titles(openNews(5)));
    }

    @Test
    public void aNewServerUpdateTimeResetsTheKeptTabs() {
        openNews(6);
        // The row with key 3, held as radio, is set to type 4, the hidden value, directly in the
        // table rather than through the editor.
        NewsTopTabTable radio = MyApplication.getDaoSession().getNewsTopTabTableDao().load(3L);
        radio.setChannelType(4);
        MyApplication.getDaoSession().getNewsTopTabTableDao().update(radio);
        // same update time: the hidden tab stays hidden
        openNews(5);
        // the server's time differs from the kept one: the table starts again from the server's tabs
        SPUtils.getInstance().put("news_top_update_time", 1);
        // The kept time 1 now differs from the server's, so the table is rebuilt, all 6 tabs
        // return and the server's time is stored in its place.
        NewsFragment news = openNews(6);
        assertEquals("资讯,视频,电台,直播,精华,文章", titles(news));
        assertEquals(1714521600, SPUtils.getInstance().getInt("news_top_update_time"));
    }
}
