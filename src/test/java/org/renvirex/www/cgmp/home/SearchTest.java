/*
 * Runs the search screen end to end. The Home search hint opens UserSearchActivity, which loads
 * hot keywords and category tabs. Typing a keyword and pressing search hides the hot keywords and
 * fills one UserSearchFragment per category in a ViewPager. The tests read each category's list
 * through results.
 */
package org.renvirex.www.cgmp.home;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.UserSearchVPAdapter;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.search.UserSearchActivity;
import org.renvirex.www.cgmp.module.search.UserSearchFragment;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;

import static org.junit.Assert.assertEquals;

/** UserSearchActivity, opened from the Home search box. */
public class SearchTest extends AppTestBase {

    private static RecyclerView results(ViewPager pager, int page) {
        // The fragment comes from the pager adapter by position and its view is read directly, so
        // that page must already exist: page 0 from the start, page 3 only after its tab is
        // selected.
        UserSearchFragment fragment = (UserSearchFragment) ((UserSearchVPAdapter<?>) pager.getAdapter()).getItem(page);
        return fragment.getView().findViewById(R.id.rv_search_result);
    }

    @Test
    public void typedKeywordListsResultsPageByPageInEachCategory() {
        startApp().findViewById(R.id.tv_toolbar_search).performClick();
        UserSearchActivity search = next(UserSearchActivity.class);
        RecyclerView hot = search.findViewById(R.id.rv_hot_keywords);
        TabLayout tabs = search.findViewById(R.id.tab_layout);
        // The hot keywords and the categories load separately, so both counts (5 each from the
        // server) are polled together.
        waitFor("hot keywords and categories", () -> hot.getAdapter().getItemCount() == 5 && tabs.getTabCount() == 5);
        assertEquals("全部", String.valueOf(tabs.getTabAt(0).getText()));

        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("第");
        search.findViewById(R.id.tv_search).performClick();
        // The hot keyword list is checked straight after the click, so pressing search must hide
        // it without waiting for results.
        assertEquals(View.GONE, hot.getVisibility());
        ViewPager pager = search.findViewById(R.id.view_pager);
        RecyclerView all = results(pager, 0);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) all.getAdapter();
        // With the keyword 第, the 全部 category finds 4 matches over two pages: 3 at first, then the
        // 4th after scrolling to the end; the count label sits in the list's parent view.
        waitFor("first page", () -> rows.getData().size() == 3);
        assertEquals("共有4條搜索結果", ((TextView) ((View) all.getParent()).findViewById(R.id.tv_search_count)).getText().toString());
        all.scrollToPosition(rows.getItemCount() - 1);
        waitFor("second page", () -> rows.getData().size() == 4);
        row(all, 0).performClick();
        Intent video = started(VideoGsyPlayActivity.class);
        // Row 0 of 全部 is the video with item 1101.
        assertEquals(1101, video.getIntExtra("item_id", 0));

        // the 电台 category searches the same keyword among radio items
        tabs.getTabAt(3).select();
        // Tab 3 is 电台; selecting it creates page 3, whose search finds 2 radio items, and its row
        // 1 opens item 3401. results is called again because it looks the fragment up on each
        // call.
        BaseQuickAdapter<?, ?> radio = (BaseQuickAdapter<?, ?>) results(pager, 3).getAdapter();
        waitFor("radio results", () -> radio.getData().size() == 2);
        row(results(pager, 3), 1).performClick();
        assertEquals(3401, started(RadioPlayActivity.class).getIntExtra("bundle_key_item_id", 0));
    }
}
