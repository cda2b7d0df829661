/*
 * Shows the essence article list in a pull-to-refresh, load-more RecyclerView with a drop-down
 * filter menu above it, acting as the view side of IEssenceContract. updateViews casts the
 * injected presenter and calls loadAll, and the IView callbacks below are where list, menu and
 * error results are applied. Refresh and load-more are kept apart: each one disables the other
 * while it runs, and the matching completion callback turns it back on. Item child clicks open an
 * article, toggle a favorite stored through FavoriteHelper in the DaoSession, or open a share
 * sheet. onResume re-reads the favorite state of the last opened item.
 */
package org.renvirex.www.cgmp.module.essence;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.baiiu.filter.DropDownMenu;
import com.baiiu.filter.interfaces.OnFilterDoneListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.DropMenuAdapter;
import org.renvirex.www.cgmp.adapter.EssenceItemAdapter;
import org.renvirex.www.cgmp.api.bean.EssenceCategoryBean;
import org.renvirex.www.cgmp.api.bean.EssenceInfoBean;
import org.renvirex.www.cgmp.api.bean.EssenceTagBean;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerEssenceComponent;
import org.renvirex.www.cgmp.di.modules.EssenceModule;
import org.renvirex.www.cgmp.entity.FavoriteEntity;
import org.renvirex.www.cgmp.entity.FilterUrl;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.base.BaseActivity;

/**
 * @desc: 精华
 */

public class EssenceActivity extends BaseActivity<IEssenceContract.IPresenter> implements IEssenceContract.IView, OnFilterDoneListener {

    @BindView(R.id.mFilterContentView)
    FrameLayout mFilterContentView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Inject
    EssenceItemAdapter mEssenceAdapter;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.dropDownMenu)
    DropDownMenu dropDownMenu;

    @Inject
    DropMenuAdapter dropMenuAdapter;

    @Inject
    Gson mGson;

    /**
     * Same object as mPresenter, cast to EssencePresenter in updateViews. The load-more listener
     * calls through it, so it relies on updateViews having run first.
     */
    private EssencePresenter mEssencePresenter;
    /**
     * Data index of the article opened last, with header views not counted. It stays 0 until an
     * article is opened, so onResume rechecks the first item by default.
     */
    private int mArticlePosition = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_essence;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The cast holds only when the injected presenter is an EssencePresenter; otherwise it
        // throws ClassCastException.
        mEssencePresenter = (EssencePresenter) mPresenter;
        mEssencePresenter.loadAll();
    }

    @Override
    protected void initInjector() {
        // Builds the component with this activity passed into EssenceModule and injects the
        // @Inject fields. mEssenceAdapter, dropMenuAdapter, mGson and the inherited presenter and
        // DaoSession stay null until this has run.
        DaggerEssenceComponent.builder().applicationComponent(getAppComponent())
                .essenceModule(new EssenceModule(this)).build().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 返回时刷新最近打开的那一项的收藏图标
        if (mEssenceAdapter != null && mArticlePosition < mEssenceAdapter.getData().size()) {
            EssenceInfoBean.DataBean.RowsBean bean = mEssenceAdapter.getData().get(mArticlePosition);
            if (bean != null) {
                // The favorite may have been toggled inside ArticleActivity, so the flag is read
                // again from the DaoSession rather than trusted from the bean.
                bean.setFavorite(FavoriteHelper.isFavorite(mDaoSession, bean.getId(), "essence"));
                // Adapter positions count header views, so with one header, data index 2 is
                // adapter item 3.
                mEssenceAdapter.notifyItemChanged(mArticlePosition + mEssenceAdapter.getHeaderLayoutCount());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initViews() {
        initStatusBar(R.color.essence);
        initToobar();
        initRecyclerView();
    }

    private void initToobar() {
        String tabTitle = getResources().getString(R.string.essence);
        initToolBar(toolbar, tabTitle, getResources().getColor(R.color.essence));
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(tabTitle);
        toolbarTitle.setVisibility(View.VISIBLE);


        initStatusBar(R.color.essence);


    }


    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mEssenceAdapter);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so binding has to
        // happen first.
        mEssenceAdapter.bindToRecyclerView(recyclerView);
        mEssenceAdapter.setEmptyView(R.layout.search_empty_list);

        // Item内子View的点击事件
        mEssenceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is a data index here, so getData is read without subtracting headers.
                EssenceInfoBean.DataBean.RowsBean bean = (EssenceInfoBean.DataBean.RowsBean) adapter.getData().get(position);
                String page_url = bean.getArticle_url();// URL
                switch (view.getId()) {
                    // All four views open the same article. The share fields travel with it so the
                    // article screen can offer sharing.
                    case R.id.tv_title:
                    case R.id.ll_sub_container:
                    case R.id.read_all:
                    case R.id.iv_pic:
                        // 用于文章分享，主体要存储的信息
                        ShareEntity shareEntity = new ShareEntity();
                        shareEntity.setTitle(bean.getShare_title());
                        shareEntity.setDesc(bean.getShare_desc());
                        shareEntity.setShareUrl(bean.getShare_url());
                        shareEntity.setShareBitmapUrl(bean.getShare_image());

                        ArticleActivity.activityStart(
                                mContext,
                                page_url, bean.getTitle(), bean.getDescription(),
                                bean.getId(), "essence", bean.getCover(), shareEntity);
                        // Remembered so that onResume can refresh this item's favorite icon after
                        // the user comes back.
                        mArticlePosition = position;
                        break;
                    case R.id.iv_essence_like:
                        // The toggle checks the stored state rather than the bean's flag, so the
                        // click follows what is in the database.
                        if (!FavoriteHelper.isFavorite(mDaoSession, bean.getId(), "essence")) {
                            FavoriteEntity favoriteEntity = new FavoriteEntity();
                            favoriteEntity.setSelfid(bean.getId());
                            favoriteEntity.setTitle(bean.getTitle());
                            favoriteEntity.setType("essence");
                            favoriteEntity.setUrl(bean.getArticle_url());
                            favoriteEntity.setExtra1(bean.getCover());
                            favoriteEntity.setExtra2(bean.getDescription());

                            ShareEntity shareEntityE = new ShareEntity(
                                    bean.getShare_title(), bean.getShare_desc(), bean.getShare_url(), bean.getShare_image());
                            // The share data is kept in extra3 as one JSON string, alongside the
                            // cover in extra1 and the description in extra2.
                            String shareJson = mGson.toJson(shareEntityE);
                            favoriteEntity.setExtra3(shareJson);

                            FavoriteHelper.addFavorite(EssenceActivity.this,
                                    mDaoSession, favoriteEntity);

                            bean.setFavorite(true);
                        } else {
                            // Removal uses the same id and "essence" type key that isFavorite
                            // checks.
                            FavoriteHelper.delFavorite(mDaoSession, bean.getId(), "essence");
                            bean.setFavorite(false);
                        }
                        // Adds the header count because notifyItemChanged expects an adapter
                        // position, not a data index.
                        mEssenceAdapter.notifyItemChanged(position + mEssenceAdapter.getHeaderLayoutCount());
                        break;
                    case R.id.iv_essence_share:
                        // 用于文章分享，主体要存储的信息
                        ShareEntity sheetShareEntity = new ShareEntity();
                        sheetShareEntity.setTitle(bean.getShare_title());
                        sheetShareEntity.setDesc(bean.getShare_desc());
                        sheetShareEntity.setShareUrl(bean.getShare_url());
                        sheetShareEntity.setShareBitmapUrl(bean.getShare_image());
                        initBottomTextSheet(EssenceActivity.this, sheetShareEntity);
                        break;
                    default:
                        // Unknown child ids are only logged; nothing else happens.
                        LogCG.e("onItemClick invalid id %d", view.getId());
                        break;
                }
            }
        });

        // 加载更多监听
        mEssenceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is turned off while a page loads, so a reload cannot replace the
                // list in the middle of an append. loadMoreEnd and loadMoreComplete turn it back
                // on.
                mSwipeRefreshLayout.setEnabled(false);
                mEssencePresenter.loadMore();
            }
        }, recyclerView);

        // 下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is turned off during a refresh; reloadRecyclerView turns it back on.
                mEssenceAdapter.setEnableLoadMore(false);
                mPresenter.reload();
            }
        });
    }

    @Override
    public void updateCategory(List<EssenceCategoryBean.DataBean.RowsBean> categories) {
        // Categories and tags arrive from two separate calls in either order. Whichever arrives
        // second, finding the other list already non-empty, attaches the adapter. If either list
        // is null or empty, the menu is not set here.
        dropMenuAdapter.setCategories(categories);
        if (dropMenuAdapter.getTags() != null && dropMenuAdapter.getTags().size() > 0) {
            //set menu valid when two request finished.
            dropDownMenu.setMenuAdapter(dropMenuAdapter);
        }
    }

    @Override
    public void updateTag(List<EssenceTagBean.DataBean.RowsBean> tags) {
        // Mirror of updateCategory, with the roles of the two lists swapped.
        dropMenuAdapter.setTags(tags);
        if (dropMenuAdapter.getCategories() != null && dropMenuAdapter.getCategories().size() > 0) {
            //set menu valid when two request finished.
            dropDownMenu.setMenuAdapter(dropMenuAdapter);
        }
    }

    @Override
    public void loadMoreEnd() {
        LogCG.d("loadMoreEnd");
        // 没有更多数据了
        mEssenceAdapter.loadMoreEnd();
        // The end of paging also ends the load-more lock on pull-to-refresh.
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void loadMoreComplete() {
        mEssenceAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * 筛选完成的回调，更新菜单标题并关闭菜单
     */
    @Override
    public void onFilterDone(int position, String title, String url) {

        // For any position other than 3, the tab recorded in FilterUrl gets its stored title. If
        // item 0 is chosen while that tab is 0 or 1, the tab's fixed default label is written back
        // instead. For example, position 0 with FilterUrl tab 1 ends with the tag label.
        if (position != 3) {
            dropDownMenu.setPositionIndicatorText(FilterUrl.instance().position, FilterUrl.instance().positionTitle);
            if (FilterUrl.instance().position == 0) {
                if (position == 0) {
                    dropDownMenu.setPositionIndicatorText(0, "欄目");
                }

            } else if (FilterUrl.instance().position == 1) {
                if (position == 0) {
                    dropDownMenu.setPositionIndicatorText(1, "標籤");
                }
            }
        }

        // The menu is closed whatever the position.
        dropDownMenu.close();
    }

    @Override
    public void reloadRecyclerView(List<EssenceInfoBean.DataBean.RowsBean> list) {
        LogCG.d("reloadRecyclerView list size %d", list.size());

        // setNewData replaces the whole list, so earlier pages are dropped, and the view scrolls
        // back to the top.
        mEssenceAdapter.setNewData(list);
        mEssenceAdapter.notifyDataSetChanged();

        recyclerView.scrollToPosition(0);

        // Stops the refresh spinner and re-enables both gestures that onRefresh and
        // onLoadMoreRequested turn off.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mEssenceAdapter.setEnableLoadMore(true);
    }

    @Override
    public void loadMoreRecyclerView(List<EssenceInfoBean.DataBean.RowsBean> list) {
        LogCG.d("loadMoreRecyclerView list size %d", list.size());
        // Appends the page after the current items. loadMoreComplete then ends the footer's
        // loading state and re-enables pull-to-refresh.
        mEssenceAdapter.addData(list);
        loadMoreComplete();
    }

    public void setSwipeRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /**
     * Performs the same gesture reset as the end of reloadRecyclerView, without touching the data.
     */
    public void initLoadMoreAndRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mEssenceAdapter.setEnableLoadMore(true);
    }

    @Override
    public void showError() {
        Toast.makeText(this, "請求失敗", Toast.LENGTH_SHORT).show();
        // Puts the load-more footer into its failed state, after the short toast.
        mEssenceAdapter.loadMoreFail();
    }

    /**
     * Starts this screen with no extras. Its content is requested through loadAll in updateViews.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, EssenceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showNetError() {
        // The dialog text comes from the network_break and network_check string resources.
        showDisconnectDialog(mContext,  getString(R.string.network_break), getString(R.string.network_check));
    }
}
