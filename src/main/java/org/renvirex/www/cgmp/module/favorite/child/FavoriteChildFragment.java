/*
 * Shows one tab's favorites in a RecyclerView, opens a player or article page when an item is
 * tapped, and runs a multi-select edit mode with select-all and delete. The tab type from
 * newInstance is passed to FavoriteChildPresenter.getData, and results come back through fillList,
 * fillMoreList, loadMoreEnd and loadMoreComplete. Edit state lives in each item's selected flag
 * plus mIsEditing and isSelectAll, and each change is mirrored on the footer buttons and reported
 * to the parent. The parent fragment is cast to FavoriteFragment, so it must be one. Injection has
 * to fill the adapter before initViews builds the list.
 */
package org.renvirex.www.cgmp.module.favorite.child;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.FavoriteListAdapter;
import org.renvirex.www.cgmp.adapter.item.FavoriteItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.table.FavoriteTable;
import org.renvirex.www.cgmp.di.components.DaggerFavoriteChildComponent;
import org.renvirex.www.cgmp.di.modules.FavoriteChildModule;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.favorite.FavoriteFragment;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;

public class FavoriteChildFragment extends BaseFragment<FavoriteChildPresenter> {
    /**
     * Package-private so the generated FavoriteChildFragment_MembersInjector can assign it; it is
     * null until injection runs.
     */
    @Inject
    FavoriteListAdapter mFavoriteListAdapter;
    /**
     * These ButterKnife fields stay null until the view binding runs and are cleared again on
     * unbind.
     */
    @BindView(R.id.select_all)
    TextView selectAll;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.select_footer_container)
    RelativeLayout selectFooterContainer;
    /**
     * editable is the toggle state read by onEdit(), and isSelectAll tracks the select-all button
     * and is overwritten by updateSelectAllView.
     */
    private boolean editable = false;
    private boolean isSelectAll = false;

    @BindView(R.id.recycler_view)
    RecyclerView mFavoriteChildItemRV;

    private int mTabId;
    private String mTabTitle;
    private String mTabType;
    /**
     * mShouldGetData alternates between onResume and setUserVisibleHint so that a pair of these
     * calls loads data once. mIsEditing decides whether a tap selects an item or opens it.
     */
    private boolean mShouldGetData = true;
    private boolean mIsEditing;

    public FavoriteChildFragment() {

    }

    // 创建一个Fragment实例
    public static FavoriteChildFragment newInstance(int tabId, String tabTitle, String tabType) {
        LogCG.i("newInstance");
        FavoriteChildFragment fragment = new FavoriteChildFragment();
        Bundle args = new Bundle();
        args.putInt("TAB_ID", tabId);
        args.putString("TAB_TITLE", tabTitle);
        args.putString("TAB_TYPE", tabType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_favorite_child;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the tab fields keep their defaults, 0 and null, and getData then
        // receives a null type.
        if (null != getArguments()) {
            mTabId = getArguments().getInt("TAB_ID");
            mTabTitle = getArguments().getString("TAB_TITLE");
            mTabType = getArguments().getString("TAB_TYPE");
        }
    }

    @Override
    protected void initInjector() {
        // Builds the component from the app-wide component plus a module given this fragment. A
        // single inject call then fills the presenter, EventBus, DaoSession and list adapter.
        DaggerFavoriteChildComponent
                .builder()
                .applicationComponent(getAppComponent())
                .favoriteChildModule(new FavoriteChildModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    public void onResume() {
        LogCG.i("onResume mShouldGetData %s, mPresenter %s", mShouldGetData, mPresenter);
        // Trace: the first onResume finds the flag true, loads, and clears it. A following
        // setUserVisibleHint(true) finds it false and only sets it back to true, so the next
        // onResume or visible hint loads again.
        if (mShouldGetData) {
            mPresenter.getData(false, mTabType);
            mShouldGetData = false;
        } else {
            mShouldGetData = true;
        }

        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        LogCG.i("onResume isVisibleToUser %s mShouldGetData %s mPresenter %s",
                isVisibleToUser, mShouldGetData, mPresenter);

        // A visible hint that arrives before the presenter is injected leaves the flag true, so
        // the later onResume still performs the load.
        if (isVisibleToUser && mShouldGetData) {
            if (mPresenter != null) {
                mPresenter.getData(false, mTabType);
                mShouldGetData = false;
            }
        } else {
            // A hidden hint, or a visible one right after a load, re-arms the flag for the next
            // call.
            if (!mShouldGetData) {
                mShouldGetData = true;
            }
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        LogCG.i("FavoriteChildFragment updateViews isRefresh", isRefresh);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mFavoriteChildItemRV.setLayoutManager(layoutManager);

        // The header is inflated against the list's parent without attaching, so its layout params
        // come from that parent. The empty view goes into the same parent.
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.item_empty_catagory_header, (ViewGroup) mFavoriteChildItemRV.getParent(), false);
        mFavoriteListAdapter.setHeaderView(headerView);
        mFavoriteListAdapter.setEmptyView(R.layout.favorite_empty_list, (ViewGroup) mFavoriteChildItemRV.getParent());

        mFavoriteChildItemRV.setAdapter(mFavoriteListAdapter);
        mFavoriteListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which excludes the header, hence the
                // header count added when notifying the change.
                FavoriteItem item = (FavoriteItem) adapter.getData().get(position);
                LogCG.i("position %d", position);
                if (mIsEditing) {
                    item.setSelected(!item.isSelected());
                    mFavoriteListAdapter.notifyItemChanged(position + mFavoriteListAdapter.getHeaderLayoutCount());

                    List<FavoriteItem> favoriteItems = mFavoriteListAdapter.getData();
                    // Recounts every item after each toggle. Select-all shows as on only if all
                    // items are selected, and the delete label shows the selected count: for
                    // example, 2 of 3 selected gives select-all off and a count of 2.
                    boolean selectAll = true;
                    int count = 0;
                    for (int i = 0; i < favoriteItems.size(); i++) {
                        if (!favoriteItems.get(i).isSelected()) {
                            selectAll = false;
                        } else {
                            count++;
                        }
                    }
                    updateSelectAllView(selectAll);
                    updateDeleteView(count);

                } else {
                    FavoriteTable favorite = item.getFavoriteTable();
                    // Video and radio rows require extra2 to hold a decimal integer, because
                    // parseInt runs outside the try block, and both pass selfid as the second
                    // start argument. Picture rows open nothing.
                    if (favorite.getType().equalsIgnoreCase("video")) {
                        VideoGsyPlayActivity.activityStart(mContext, Integer.parseInt(favorite.getExtra2()), favorite.getSelfid().intValue());
                    } else if (favorite.getType().equalsIgnoreCase("radio")) {
                        RadioPlayActivity.activityStart(mContext, Integer.parseInt(favorite.getExtra2()), favorite.getSelfid().intValue());
                    } else if (!favorite.getType().equalsIgnoreCase("picture")) {
                        LogCG.i("article url %s", favorite.getUrl());

                        ShareEntity shareEntity = null;
                        // A blank extra3, or JSON that Gson cannot parse, leaves shareEntity null,
                        // and the article still opens without it.
                        try {
                            if (favorite.getType().equals("essence")) {
                                // 精华空对象
                                String extra3 = favorite.getExtra3();
                                if (ObjectUtils.isNotEmpty(extra3)) {
                                    shareEntity = MyApplication.getGson().fromJson(extra3, ShareEntity.class);
                                }
                            } else {
                                // 普通文章空对象
                                if (ObjectUtils.isNotEmpty(favorite.getExtra3())) {
                                    shareEntity = MyApplication.getGson().fromJson(favorite.getExtra3(), ShareEntity.class);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogCG.e(e.getMessage());
                        }

                        // The title is passed in both title positions of
                        // ArticleActivity.activityStart.
                        ArticleActivity.activityStart(mContext, favorite.getUrl(), favorite.getTitle(), favorite.getTitle(), favorite.getSelfid(), favorite.getType(), favorite.getExtra1(), shareEntity);
                    }
                }
            }
        });
        mFavoriteListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // This calls the presenter's no-argument getMoreData, which answers with
                // fillMoreList(null), so a load-more request ends paging straight away.
                mPresenter.getMoreData();
            }
        }, mFavoriteChildItemRV);

        // 允许上拉加载更多
        mFavoriteListAdapter.setEnableLoadMore(true);
    }

    public void loadMoreEnd() {
        LogCG.d("loadMoreEnd");
        mFavoriteListAdapter.loadMoreEnd();
    }

    public void loadMoreComplete() {
        mFavoriteListAdapter.loadMoreComplete();
    }

    // 填充新的条目
    public void fillList(List<FavoriteItem> items) {
        // A null list leaves the current items untouched, but the parent is still told to show its
        // editor.
        if (items != null) {
            LogCG.i("fillList items size %d", items.size());
            mFavoriteListAdapter.setNewData(items);
            // 数据少于一页时，禁止上拉加载
            mFavoriteListAdapter.disableLoadMoreIfNotFullPage(mFavoriteChildItemRV);
            // Scrolls back to the top because setNewData replaces the whole list.
            mFavoriteChildItemRV.scrollToPosition(0);
        }
        ((FavoriteFragment) getParentFragment()).showEditor();
    }

    // 填充更多条目
    public void fillMoreList(List<FavoriteItem> items) {
        // Null or empty input marks the end of paging. Otherwise the new items are appended after
        // the current ones.
        if (ObjectUtils.isEmpty(items)) {
            LogCG.i("fillMoreList items is null");
            mFavoriteListAdapter.loadMoreEnd();
        } else {
            LogCG.i("fillMoreList items size %d", items.size());
            mFavoriteListAdapter.addData(items);
            mFavoriteListAdapter.notifyDataSetChanged();
        }
    }

    public FavoriteListAdapter getmFavoriteListAdapter() {
        return mFavoriteListAdapter;
    }


    /**
     * Flips the edit mode, so a call made while editing leaves edit mode and clears every
     * selection.
     */
    public void onEdit() {
        onEdit(!editable);
    }

    public void onEdit(boolean b) {
        editable = b;
        // editable is stored before this check, so a later toggle still works even if the adapter
        // has not been injected yet.
        if (ObjectUtils.isEmpty(mFavoriteListAdapter)) {
            return;
        }

        List<FavoriteItem> items = mFavoriteListAdapter.getData();
        for (FavoriteItem item : items) {
            item.setSelectedVisible(editable);
        }

        // Leaving edit mode unselects every item, so the next edit session starts with nothing
        // selected.
        if (!editable) {
            for (FavoriteItem item : items) {
                item.setSelected(false);
            }
        }

        mFavoriteListAdapter.notifyDataSetChanged();

        showEditor(editable);
    }

    public void showEditor(boolean b) {
        mIsEditing = b;
        if (mFavoriteListAdapter != null) {
            // Entering edit mode shows the footer only when there is at least one item. Leaving
            // hides the footer and resets the select-all and delete labels.
            if (b) {
                if (mFavoriteListAdapter.getData().size() > 0) {
                    selectFooterContainer.setVisibility(View.VISIBLE);
                }
            } else {
                selectFooterContainer.setVisibility(View.GONE);
                updateSelectAllView(false);
            }
        }
        ((FavoriteFragment) getParentFragment()).showEditor(b);
    }

    public void onSelectAll() {
        // The flag flips on each press and is kept in step by updateSelectAllView.
        isSelectAll = !isSelectAll;

        // Every item gets the new flag, so two presses select all items and then clear them all.
        List<FavoriteItem> favoriteItems = mFavoriteListAdapter.getData();
        for (FavoriteItem item : favoriteItems) {
            item.setSelected(isSelectAll);
        }
        mFavoriteListAdapter.notifyDataSetChanged();
        updateSelectAllView(isSelectAll);
    }

    private void updateDeleteView(int count) {
        // A positive count is appended to the label: for example, 3 selected items show (3) after
        // the delete text.
        if (count > 0) {
            delete.setText("刪除" + "(" + count + ")");
            delete.setTextColor(0xfff1a138);
        } else {
            delete.setText(R.string.delete);
            delete.setTextColor(0xff373737);
        }
    }

    public void updateSelectAllView(boolean selectAll) {
        isSelectAll = selectAll;
        // Select-all sets the delete count to the total item count, since every item is then
        // selected. Clearing it resets the count to zero.
        if (selectAll) {
            this.selectAll.setText(R.string.cancel_select_all);
            this.selectAll.setTextColor(0xfff4a127);
            updateDeleteView(getDataCount());
        } else {
            this.selectAll.setText(R.string.select_all);
            this.selectAll.setTextColor(0xff373737);
            updateDeleteView(0);
        }
    }

    public void onDelete() {
        // Collects the selected items and their database rows in list order. All those rows are
        // deleted using the type of the first selected row.
        List<FavoriteItem> favoriteItems = mFavoriteListAdapter.getData();
        List<FavoriteItem> delItems = new ArrayList<>();
        List<FavoriteTable> delFavoriteTables = new ArrayList<>();
        for (int i = 0, len = favoriteItems.size(); i < len; i++) {
            FavoriteItem item = favoriteItems.get(i);
            if (item.isSelected()) {
                delItems.add(item);
                delFavoriteTables.add(item.getFavoriteTable());
            }
        }

        // The guard keeps get(0) from running on an empty selection.
        if (ObjectUtils.isNotEmpty(delItems)) {
            FavoriteHelper.delFavoriteList(mDaoSession, delFavoriteTables, delFavoriteTables.get(0).getType());
        }
        // Removes the items from the adapter's own data list, then hands the remaining list to the
        // parent.
        favoriteItems.removeAll(delItems);
        mFavoriteListAdapter.notifyDataSetChanged();

        ((FavoriteFragment) getParentFragment()).onDelete(favoriteItems);
        // The toast is followed by onEdit(), which flips edit mode and so ends it when it was on.
        showDeleteSuccess();
    }

    public void showDeleteSuccess() {
        ToastUtils.showShort("刪除成功");
        onEdit();
    }

    @OnClick({R.id.delete, R.id.select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The delete button acts only if at least one item is selected; with nothing selected
            // the click does nothing.
            case R.id.delete:
                List<FavoriteItem> items = mFavoriteListAdapter.getData();
                boolean canDelete = false;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSelected()) {
                        canDelete = true;
                        break;
                    }
                }
                if (canDelete) {
                    onDelete();
                }
                break;
            case R.id.select_all:
                onSelectAll();
                break;
        }
    }

    /**
     * Gives the count shown on the delete label when every item is selected.
     */
    private int getDataCount() {
        return mFavoriteListAdapter.getData().size();
    }

    public String getmTabTitle() {
        return mTabTitle;
    }
}
