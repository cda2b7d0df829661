/*
 * Shows one news tab as a paged list and opens the matching screen when a row is tapped.
 * newInstance stores the tab values in the arguments, onCreate reads them back, and
 * onActivityCreated asks the presenter for the first page using the tab model. The presenter calls
 * back into fillList, fillMoreList and the load-more and refresh helpers below. Those helpers keep
 * pull-to-refresh and load-more from running at the same time: starting one disables the other
 * until the presenter reports that the request has ended.
 */
package org.renvirex.www.cgmp.module.news.child;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.NewsListAdapter;
import org.renvirex.www.cgmp.api.bean.NewsListBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerNewsChildComponent;
import org.renvirex.www.cgmp.di.modules.NewsChildModule;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.live.LiveActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;

/**
 * 模块：新闻
 *
 */

public class NewsChildFragment extends BaseFragment<NewsChildPresenter> {
    /**
     * Bundle keys shared by newInstance and onCreate; a value must be read back under the same key
     * it was written with.
     */
    private static final String TAB_ID = "TAB_ID";
    private static final String TAB_TITLE = "TAB_TITLE";
    private static final String TAB_MODEL = "TAB_MODEL";


    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mNewsChildItemRV;

    /**
     * Set during inject(this) in initInjector, and it is package-visible because the injector
     * writes the field directly.
     */
    @Inject
    NewsListAdapter mNewsListAdapter;

    private int mTabId;

    private String mTabTitle;

    /**
     * Model string of the tab; it is the only tab value sent with the first-page, refresh and
     * load-more requests.
     */
    private String mTabModel;

    public static NewsChildFragment newInstance(int tabId, String tabTitle, String tabModel) {
        NewsChildFragment fragment = new NewsChildFragment();
        // 通过 bundle 来传递参数
        Bundle bundle = new Bundle();
        bundle.putInt(TAB_ID, tabId);
        bundle.putString(TAB_TITLE, tabTitle);
        bundle.putString(TAB_MODEL, tabModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was not built through newInstance, and the tab
        // fields then keep their defaults of 0 and null.
        if (getArguments() != null) {
            mTabId = getArguments().getInt(TAB_ID);
            mTabTitle = getArguments().getString(TAB_TITLE);
            mTabModel = getArguments().getString(TAB_MODEL);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_news_child;
    }

    @Override
    protected void initInjector() {
        // Builds the component from the application component and a module holding this fragment,
        // then injects this fragment's fields, including the presenter and the list adapter.
        DaggerNewsChildComponent.builder()
                .applicationComponent(getAppComponent())
                .newsChildModule(new NewsChildModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initRecyclerView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first load is not a refresh, so the presenter shows its loading view instead of
        // relying on the swipe spinner.
        mPresenter.getData(false,mTabModel);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecyclerView() {
        LinearLayoutManager rlLlm = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mNewsChildItemRV.setLayoutManager(rlLlm);


        // The parent is passed only so the header gets matching layout params; false keeps it
        // unattached, since the adapter adds it as a header itself.
        View emptyCatagoryHeaderView = getActivity().getLayoutInflater().inflate(
                R.layout.item_empty_catagory_header, (ViewGroup) mNewsChildItemRV.getParent(), false);
        // header
        mNewsListAdapter.setHeaderView(emptyCatagoryHeaderView);

        mNewsChildItemRV.setAdapter(mNewsListAdapter);

        mNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {

                NewsListBean.DataBean.RowsBean news = (NewsListBean.DataBean.RowsBean) adapter.getData().get(i);

                // Share info is built on every tap but is only passed on in the article-screen
                // branches.
                ShareEntity shareEntity = new ShareEntity(
                        news.getShare_title(),
                        news.getShare_desc(),
                        news.getShare_url(),
                        news.getShare_image());

                // Routing is by model, compared ignoring case: live opens the live screen with the
                // item id, video and radio also pass the category id, essence opens the article
                // screen typed essence, info and article use the browser link when one is set, and
                // any other model opens the article screen typed article.
                if (news.getModel().equalsIgnoreCase("live")) {
                    //直播
                    LiveActivity.activityStart(mContext,news.getItem_id());
                } else if (news.getModel().equalsIgnoreCase("video")) {
                    //视频
                    VideoGsyPlayActivity.activityStart(mContext,news.getCate_id(),news.getItem_id());
                } else if (news.getModel().equalsIgnoreCase("radio")) {
                    //电台
                    RadioPlayActivity.activityStart(mContext,news.getCate_id(),news.getItem_id());
                } else if(news.getModel().equalsIgnoreCase("essence")){
                    //真知
                    ArticleActivity.activityStart(mContext, news.getUrl(),
                            news.getTitle(), news.getDesc(), news.getItem_id(), "essence", news.getCover(),shareEntity);
                } else if(news.getModel().equalsIgnoreCase("info")||
                            news.getModel().equalsIgnoreCase("article")){
                        // 资讯 info 和 公告 article 统一逻辑
                    if(TextUtils.isEmpty(news.getBrowser())){

                        // Reached when the browser field is null or empty; otherwise the link is
                        // handed to whatever app handles ACTION_VIEW for that URI.
                        ArticleActivity.activityStart(mContext, news.getUrl(),
                                news.getTitle(), news.getDesc(), news.getItem_id(), "article", news.getCover(),shareEntity);
                    } else {
                        // 跳转浏览器
                        Uri uri = Uri.parse(news.getBrowser());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }else {
                    //其余资讯类
                    ArticleActivity.activityStart(mContext, news.getUrl(),
                            news.getTitle(), news.getDesc(), news.getItem_id(), "article", news.getCover(),shareEntity);
                }
            }
        });

        mNewsListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is switched off while a page is loading so a refresh cannot
                // replace the list mid-append; loadMoreEnd, loadMoreComplete or
                // initLoadMoreAndRefresh turn it back on.
                mSwipeRefreshLayout.setEnabled(false);
                mPresenter.getMoreData(mTabModel);
            }
        }, mNewsChildItemRV);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is switched off during a refresh for the same reason, and
                // initLoadMoreAndRefresh turns it back on when the request ends.
                mNewsListAdapter.setEnableLoadMore(false);
                mPresenter.getData(true, mTabModel);
            }
        });
    }

    /**
     * Called when there is no next page: the adapter shows its end state and refresh is allowed
     * again.
     */
    public void loadMoreEnd() {
        LogCG.d("loadMoreEnd");
        mNewsListAdapter.loadMoreEnd();
        mSwipeRefreshLayout.setEnabled(true);
    }

    public void loadMoreComplete() {
        mNewsListAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }

    /**
     * Runs after every request, whether it succeeded or failed: it stops the spinner and
     * re-enables both refresh and load-more.
     */
    public void initLoadMoreAndRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mNewsListAdapter.setEnableLoadMore(true);
    }

    /**
     * Replaces the whole list with a first page; the presenter passes null when the server returns
     * no data.
     */
    public void fillList(List<NewsListBean.DataBean.RowsBean> items) {
        mNewsListAdapter.setNewData(items);
        // 必须在RecyclerView setAdapter之后调用
        mNewsListAdapter.disableLoadMoreIfNotFullPage(mNewsChildItemRV);
        // Scrolls back to the top so a refreshed list starts at its first row.
        mNewsChildItemRV.scrollToPosition(0);
    }

    public void fillMoreList(List<NewsListBean.DataBean.RowsBean> items) {
        mNewsListAdapter.addData(items);
        mNewsListAdapter.notifyDataSetChanged();
    }
}
