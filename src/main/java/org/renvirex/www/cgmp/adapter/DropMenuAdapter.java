/*
 * Supplies a filter drop-down menu with its tab titles and two panels: a single-choice list built
 * from the category rows and a single-choice grid built from the tag rows. The owner stores the
 * rows through setCategories and setTags, and each getView call for panel 0 or 1 builds a fresh
 * panel from whatever rows are stored at that moment. A click writes the chosen category id or tag
 * title into the presenter and records the panel index and item text in the shared FilterUrl
 * instance. It then resets paging, starts a new load on the presenter and finally notifies the
 * done listener.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baiiu.filter.adapter.MenuAdapter;
import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.typeview.SingleGridView;
import com.baiiu.filter.typeview.SingleListView;
import com.baiiu.filter.util.UIUtil;
import com.baiiu.filter.view.FilterCheckedTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.EssenceCategoryBean;
import org.renvirex.www.cgmp.api.bean.EssenceTagBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.entity.FilterUrl;
import org.renvirex.www.cgmp.module.essence.EssencePresenter;

public class DropMenuAdapter implements MenuAdapter {
    private List<EssenceCategoryBean.DataBean.RowsBean> categories;
    private List<EssenceTagBean.DataBean.RowsBean> tags;

    /**
     * Marks which panel, the category list or the tag grid, a click listener or row adapter
     * belongs to, so shared code can branch on it.
     */
    private enum TypeEnum {
        CATEGORY("0"), TAG("1");
        String value;

        TypeEnum(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }

    private final Context mContext;
    /**
     * One entry per menu tab; its length is the menu count and getMenuTitle indexes it directly,
     * so positions must stay below titles.length.
     */
    private String[] titles;

    public List<EssenceCategoryBean.DataBean.RowsBean> getCategories() {
        return categories;
    }

    public void setCategories(List<EssenceCategoryBean.DataBean.RowsBean> categories) {
        this.categories = categories;
    }

    public List<EssenceTagBean.DataBean.RowsBean> getTags() {
        return tags;
    }

    public void setTags(List<EssenceTagBean.DataBean.RowsBean> tags) {
        this.tags = tags;
    }

    private OnFilterDoneListener onFilterDoneListener;

    private EssencePresenter mPresenter;

    public DropMenuAdapter(Context context, String[] titles,
                           OnFilterDoneListener onFilterDoneListener,
                           EssencePresenter mPresenter) {
        this.mContext = context;
        this.titles = titles;
        this.onFilterDoneListener = onFilterDoneListener;
        this.mPresenter = mPresenter;
    }

    @Override
    public int getMenuCount() {
        return titles.length;
    }

    @Override
    public String getMenuTitle(int position) {
        return titles[position];
    }

    @Override
    public int getBottomMargin(int position) {
        // Position 3 returns 0 without conversion and every other position converts 0 dp, so no
        // panel gets a bottom margin.
        if (position == 3) {
            return 0;
        }
        return UIUtil.dp(mContext, 0);
    }

    @Override
    public View getView(int position, FrameLayout parentContainer) {
        // Starts from the child already in the container, so a position other than 0 or 1 gets
        // back its existing view, or null if the container has no child there.
        View view = parentContainer.getChildAt(position);

        // The lists may change between openings, so the filter views are rebuilt every time
        switch (position) {
            case 0:
                view = createSingleListView();
                break;
            case 1:
                view = createSingleGridView();
                break;
        }

        return view;
    }

    /**
     * 创建SingleListView
     * <p>
     */
    private View createSingleListView() {
        LogCG.d("createSingleListView执行。");
        // The CATEGORY type makes a click resolve its position against categories.
        MyOnFilterItemClickListener onFilterItemClickListener =
                new WeakReference<>(new MyOnFilterItemClickListener(TypeEnum.CATEGORY)).get();

        // The row adapter starts with no list; setList below supplies the titles.
        final SingleListView<String> singleListView = new SingleListView<>(mContext)
                .adapter(new MySimpleTextAdapter(null, mContext, TypeEnum.CATEGORY))
                .onItemClick(onFilterItemClickListener);

        // Titles are added in the order of categories, so a clicked position is also the index of
        // its row in categories; a null or empty list gives an empty panel.
        List<String> list = new ArrayList<>();
        if (categories != null && categories.size() > 0) {
            for (EssenceCategoryBean.DataBean.RowsBean category :
                    categories) {
                list.add(category.getTitle());
            }
        }
        // Passes -1 as the checked position, which is not a valid row index.
        singleListView.setList(list, -1);
        return singleListView;
    }

    /**
     * 创建SingleGridView
     * <p>
     */
    private View createSingleGridView() {

        MyOnFilterItemClickListener onFilterItemClickListener =
                new WeakReference<>(new MyOnFilterItemClickListener(TypeEnum.TAG)).get();
        LogCG.d("createSingleGridView执行。");
        final SingleGridView<String> singleGridView = new SingleGridView<>(mContext)
                .adapter(new MySimpleTextAdapter(null, mContext, TypeEnum.TAG))
                .onItemClick(onFilterItemClickListener);

        // Built the same way as the category list, so grid position n maps to tags.get(n), with
        // position 0 handled specially on click.
        List<String> list = new ArrayList<>();
        if (tags != null && tags.size() > 0) {
            for (EssenceTagBean.DataBean.RowsBean tag :
                    tags) {
                list.add(tag.getTitle());
            }
        }
        singleGridView.setList(list, -1);
        return singleGridView;
    }

    /**
     * Turns a click in either panel into presenter state and a reload; it reads the current
     * categories and tags fields at click time, so they must still match the titles shown.
     */
    private class MyOnFilterItemClickListener implements OnFilterItemClickListener<String> {
        private TypeEnum type;

        private MyOnFilterItemClickListener(TypeEnum type) {
            this.type = type;
        }

        @Override
        public void onItemClick(String item, int position) {
            switch (type) {
                case CATEGORY:
                    FilterUrl.instance().position = 0;
                    // For example, clicking the third title sends the id of categories.get(2), as
                    // a decimal string, as the presenter key.
                    String categoryValue = Integer.toString(categories.get(position).getId());
                    mPresenter.setmKey(categoryValue);
                    break;
                case TAG:
                    FilterUrl.instance().position = 1;
                    // The first tag entry means "no tag filter"
                    String tagValue = position == 0 ? "" : tags.get(position).getTitle();
                    mPresenter.setTag(tagValue);
                    break;
            }
            // The clicked text is stored for both panels, after the type-specific position has
            // been set.
            FilterUrl.instance().positionTitle = item;
            // resetPage runs before initLoad, so the load uses the reset paging state together
            // with the new key or tag.
            mPresenter.resetPage();
            mPresenter.initLoad();
            onFilterDone(position);
        }
    }

    /**
     * Styles rows differently per panel: padded list rows for categories, centered grid cells with
     * a selector background for tags.
     */
    private static class MySimpleTextAdapter extends SimpleTextAdapter<String> {
        private TypeEnum type;

        private MySimpleTextAdapter(List<String> list, Context context, TypeEnum type) {
            super(list, context);
            this.type = type;
        }

        @Override
        protected void initCheckedTextView(FilterCheckedTextView checkedTextView) {
            if (TypeEnum.CATEGORY.equals(type)) {
                int dp16 = UIUtil.dp(context, 16);
                // 16 dp on the left, top and bottom with no right padding.
                checkedTextView.setPadding(dp16, dp16, 0, dp16);
            } else {
                checkedTextView.setPadding(0, UIUtil.dp(context, 6), 0, UIUtil.dp(context, 6));
                checkedTextView.setGravity(Gravity.CENTER);
                checkedTextView.setBackgroundResource(R.drawable.selector_filter_grid);
            }
        }

        @Override
        public String provideText(String string) {
            return string;
        }
    }

    private void onFilterDone(int position) {
        // With no listener, a finished choice still reloads but notifies no one; the two text
        // arguments are always empty.
        if (onFilterDoneListener != null) {
            onFilterDoneListener.onFilterDone(position, "", "");
        }
    }
}
