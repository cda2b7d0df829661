/*
 * Checks the essence list that Home tile 5 opens: paging, the server-side category and tag
 * filters, and the favourite, share and article actions on each row. ids() waits until the adapter
 * holds exactly n rows, checks that no further page arrives, and returns the row ids. pick() opens
 * a tab of the drop-down menu and clicks the entry whose text matches. Assertions compare server
 * ids and beans from the adapter data rather than drawn text.
 */
package org.renvirex.www.cgmp.content;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tauth.StandInSettings;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.EssenceInfoBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.essence.EssenceActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EssenceTest extends ContentBase {

    private static EssenceActivity openEssence() {
        openFromHome(start(), 5);
        return next(EssenceActivity.class);
    }

    @SuppressWarnings("unchecked")
    private static List<EssenceInfoBean.DataBean.RowsBean> rows(EssenceActivity essence) {
        RecyclerView rv = essence.findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<EssenceInfoBean.DataBean.RowsBean, ?>) rv.getAdapter()).getData();
    }

    /** Scrolls to the end until the list holds n rows (each end loads the next page). */
    private static List<Integer> ids(EssenceActivity essence, int n) {
        RecyclerView rv = essence.findViewById(R.id.recycler_view);
        // Each poll touches row 0 once rows exist, and the wait ends only when the size equals n
        // exactly.
        waitFor(n + " rows", () -> {
            if (!rows(essence).isEmpty()) row(rv, 0);
            return rows(essence).size() == n;
        });
        // One more touch and idle give any extra page the chance to load, so the assertion catches
        // a list that grows past n.
        row(rv, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(n, rows(essence).size()); // and no further page came
        List<Integer> ids = new ArrayList<>();
        for (EssenceInfoBean.DataBean.RowsBean r : rows(essence)) ids.add(r.getId());
        return ids;
    }

    /** Opens drop-down menu tab (0 category, 1 tag) and picks the entry showing this text. */
    private static void pick(EssenceActivity essence, int tab, String entry) {
        ViewGroup menu = essence.findViewById(R.id.dropDownMenu);
        // The menu's first child is taken as the tab bar, so tab 0 and tab 1 are its first two
        // children.
        LinearLayout tabs = (LinearLayout) menu.getChildAt(0);
        tabs.getChildAt(tab).performClick();
        // Opening a tab shows its list, and the first visible AbsListView under the menu is taken
        // as that list.
        AbsListView list = find(menu, AbsListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared with equals against the text, so the adapter items must be the
            // strings themselves.
            if (entry.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    private static <T> T find(View v, Class<T> type) {
        // A view must be VISIBLE and also shown, so lists under hidden parents are skipped.
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeOpensEssenceWhoseServerFiltersChangeThePagedList() {
        EssenceActivity essence = openEssence();
        // At four rows a page, the six rows come from two pages.
        assertEquals(List.of(501, 502, 503, 504, 505, 506), ids(essence, 6)); // two pages of four
        pick(essence, 0, "人文");
        assertEquals(List.of(501, 505), ids(essence, 2));
        pick(essence, 1, "热门");
        assertEquals(List.of(501), ids(essence, 1));
        pick(essence, 1, "全部"); // the first tag means no tag
        assertEquals(List.of(501, 505), ids(essence, 2));
    }

    @Test
    public void aFilterStartsThePagesAgain() {
        EssenceActivity essence = openEssence();
        ids(essence, 6);
        // Filtering after two pages still gives only 502 and 505, so the filter reloads from page
        // 1.
        pick(essence, 1, "推荐");
        assertEquals(List.of(502, 505), ids(essence, 2));
        pick(essence, 1, "全部");
        // page 1 then page 2 again, not page 3
        assertEquals(List.of(501, 502, 503, 504, 505, 506), ids(essence, 6));
    }

    @Test
    public void rowsToggleFavouriteShareAndOpenTheArticle() {
        // QQ must look installed before the share sheet's QQ entry reaches QQ sharing.
        installQq();
        EssenceActivity essence = openEssence();
        ids(essence, 6);
        RecyclerView rv = essence.findViewById(R.id.recycler_view);

        row(rv, 2).findViewById(R.id.iv_essence_like).performClick(); // 山中四季
        // The like flips the row bean at once. The stored favourite for id 503 and type essence
        // follows asynchronously, hence the waits.
        assertTrue(rows(essence).get(2).isFavorite());
        waitFor("stored favourite", () -> FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 503, "essence"));
        row(rv, 2).findViewById(R.id.iv_essence_like).performClick();
        assertFalse(rows(essence).get(2).isFavorite());
        waitFor("removed favourite", () -> !FavoriteHelper.isFavorite(MyApplication.getDaoSession(), 503, "essence"));

        row(rv, 2).findViewById(R.id.iv_essence_share).performClick();
        // The share sheet is the latest dialog, and the QQ share records the row title in its
        // parameters.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ");
        assertEquals("山中四季", StandInSettings.lastShareParams.getString("title"));

        row(rv, 2).findViewById(R.id.tv_title).performClick();
        Intent article = shadowOf(app()).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        // The URL is the cgmp.server system property plus article/essence?id= and the row id, 503
        // here.
        assertEquals(System.getProperty("cgmp.server") + "article/essence?id=503", article.getStringExtra("article_url"));
        assertEquals("essence", article.getStringExtra("article_type"));
    }
}
