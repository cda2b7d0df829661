/*
 * Opens ArticleActivity from items of the Home news list and checks what it shows: the URL its
 * WebView loaded, the toolbar's share and favourite menu items, the share sheet, and a favourite
 * written to the database. openHomeItem starts the app and waits for all eight news items before
 * clicking one.
 */
package org.renvirex.www.cgmp.home;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;

import org.junit.Test;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ArticleActivity opened from Home news items: the page, the share and favourite menu. */
public class ArticleTest extends AppTestBase {

    private static ArticleActivity openHomeItem(int position) {
        MainActivity main = startApp();
        RecyclerView news = main.findViewById(R.id.rv_index_news_list);
        waitFor("home news", () -> news.getAdapter().getItemCount() == 8);
        row(news, position).performClick();
        return next(ArticleActivity.class);
    }

    private static String loadedUrl(ArticleActivity article) {
        // Takes the page's WebView as the first child of web_layout; Robolectric's shadow reports
        // the last URL it was told to load.
        return shadowOf((WebView) ((ViewGroup) article.findViewById(R.id.web_layout)).getChildAt(0)).getLastLoadedUrl();
    }

    @Test
    public void articleLoadsItsUrlWithShareMenu() {
        // Item 0 is a news entry: it loads news/detail?id=101 and offers a share item but no
        // favourite item.
        ArticleActivity article = openHomeItem(0);
        assertTrue(loadedUrl(article).endsWith("news/detail?id=101"));
        Toolbar toolbar = article.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));
        assertNull(toolbar.getMenu().findItem(R.id.action_collection));
        // Triggering the share item must show a BottomSheetMenuDialog.
        toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        // the share sheet
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetMenuDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void essenceHasTheFavouriteMenuAndKeepsTheFavourite() {
        // Item 5 is an essence entry, id 501, whose menu also has the favourite action.
        ArticleActivity article = openHomeItem(5);
        assertTrue(loadedUrl(article).endsWith("article/essence?id=501"));
        Toolbar toolbar = article.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));
        assertFalse(FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 501, "essence"));
        // The favourite is checked under type essence before and after the action. The polled
        // result and a table count of one show that the action added exactly one row.
        toolbar.getMenu().performIdentifierAction(R.id.action_collection, 0);
        waitFor("favourite kept", () -> FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 501, "essence"));
        assertEquals(1, MyApplication.getDaoSession().getFavoriteTableDao().count());
    }
}
