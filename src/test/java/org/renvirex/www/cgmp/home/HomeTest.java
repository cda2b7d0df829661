/*
 * Drives the Home tab of MainActivity under Robolectric. Each test starts the app with startApp
 * and waits with waitFor until the adapters, which fill after loading, reach the counts the server
 * data gives. It then clicks a grid entry, news row or banner page and checks through started(...)
 * which activity was launched and with which extras. bannerPages and homeNews are shared lookups,
 * and homeNews must run before any news row is read.
 */
package org.renvirex.www.cgmp.home;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.essence.EssenceActivity;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.live.LiveActivity;
import org.renvirex.www.cgmp.module.picture.PictureActivity;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.search.UserSearchActivity;
import org.renvirex.www.cgmp.module.subject.SubjectActivity;
import org.renvirex.www.cgmp.module.video.main.VideoActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home tab (IndexFragment): the stand-in's news, banner and hot keyword, the grid, routing by model. */
public class HomeTest extends AppTestBase {

    /**
     * The banner wraps its ViewPager as its first child, so the pager is reached by index 0 rather
     * than by id; a change to the banner's layout would break this cast.
     */
    private static ViewPager bannerPages(MainActivity main) {
        return (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
    }

    private static RecyclerView homeNews(MainActivity main) {
        RecyclerView news = main.findViewById(R.id.rv_index_news_list);
        ViewPager banner = bannerPages(main);
        // Both conditions are polled together because the news list and the banner load
        // separately; 8 rows and 3 pages are the counts the server's home data gives, and the
        // banner adapter is null-checked because it is only set once its data arrives.
        waitFor("home news and banner", () -> news.getAdapter().getItemCount() == 8
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        return news;
    }

    @Test
    public void homeShowsNewsBannerAndHotKeyword() {
        MainActivity main = startApp();
        RecyclerView news = homeNews(main);
        assertEquals("城市新建三座公园", ((TextView) row(news, 0).findViewById(R.id.news_list_title)).getText().toString());
        TextView hint = main.findViewById(R.id.tv_toolbar_search);
        waitFor("hot keyword", () -> hint.getText().length() > 0);
        assertEquals("公园", hint.getText().toString());

        // The hint is also the search entry: clicking it must launch UserSearchActivity.
        main.findViewById(R.id.tv_toolbar_search).performClick();
        started(UserSearchActivity.class);
    }

    @Test
    public void gridOpensEachFeature() {
        MainActivity main = startApp();
        RecyclerView grid = main.findViewById(R.id.rv_index_entry);
        // The array below must keep the grid's order, since entry i is tapped and screens[i] is
        // expected to start.
        waitFor("grid", () -> grid.getAdapter().getItemCount() == 6);
        Class<?>[] screens = {LiveActivity.class, VideoActivity.class, PictureActivity.class, RadioActivity.class,
                SubjectActivity.class, EssenceActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Ui.tap sends a real touch down and up rather than performClick, because this grid
            // reacts to touches.
            Ui.tap(grid, i);
            started(screens[i]);
        }
    }

    @Test
    public void itemsAndBannerOpenTheScreenTheirModelNames() {
        MainActivity main = startApp();
        RecyclerView news = homeNews(main);
        // home list: info, info, video, radio, live, essence, article, article with a browser link
        row(news, 0).performClick();
        assertEquals("article", started(ArticleActivity.class).getStringExtra("article_type"));
        row(news, 2).performClick();
        Intent video = started(VideoGsyPlayActivity.class);
        // Category 11 and item 1101 come from the video item in row 2; started returns the intent
        // so its extras can be read.
        assertEquals(11, video.getIntExtra("catid_int", 0));
        assertEquals(1101, video.getIntExtra("item_id", 0));
        row(news, 3).performClick();
        assertEquals(3101, started(RadioPlayActivity.class).getIntExtra("bundle_key_item_id", 0));
        row(news, 4).performClick();
        started(LiveActivity.class);
        row(news, 5).performClick();
        Intent essence = started(ArticleActivity.class);
        assertEquals("essence", essence.getStringExtra("article_type"));
        assertTrue(essence.getStringExtra("article_url").endsWith("article/essence?id=501"));
        // Row 6 is skipped; row 7 carries a browser link, so no app screen opens and the next
        // started activity is an ACTION_VIEW intent read from the application's shadow.
        row(news, 7).performClick();
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("news/detail?id=152"));

        // banner: info, video, live; the pager builds page 0, then page 1 beside it
        bannerPages(main).getChildAt(1).performClick();
        // Page 1 of the banner holds the same video as news row 2, so the player again receives
        // item 1101.
        assertEquals(1101, started(VideoGsyPlayActivity.class).getIntExtra("item_id", 0));
    }
}
