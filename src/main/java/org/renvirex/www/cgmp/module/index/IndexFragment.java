/*
 * Builds the home tab: a banner carousel, a grid of feature entries, a news list and a toolbar
 * search box. initViews sets up the toolbar and both RecyclerViews, asks the presenter for data,
 * and creates a handler that holds the presenter weakly. Public methods such as setBanner,
 * updateIndexEntryRv, updateNewsListRv and updateHotKeyword fill the views with the data they are
 * given. Each onResume posts a refresh message to that handler, onPause removes a pending one and
 * onDestroy clears the queue. Banner and news taps pick a destination screen from the item's model
 * string.
 */
package org.renvirex.www.cgmp.module.index;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.IndexAdapter;
import org.renvirex.www.cgmp.adapter.NewsIndexListAdapter;
import org.renvirex.www.cgmp.adapter.item.HomeItem;
import org.renvirex.www.cgmp.api.bean.NewsBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.di.components.DaggerIndexComponent;
import org.renvirex.www.cgmp.di.modules.IndexModule;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.live.LiveActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.search.UserSearchActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;
import org.renvirex.www.cgmp.widget.divider.ItemDecorationAlbumColumns;

public class IndexFragment extends BaseFragment<IndexPresenter> implements
        IndexContract.IView {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_index_entry)
    RecyclerView rvIndexEntry;
    @BindView(R.id.rv_index_news_list)
    RecyclerView rvIndexNewsList;
    @BindView(R.id.tv_toolbar_search)
    TextView mTvToolbarSearch;
    @BindView(R.id.ll_search_container)
    LinearLayout mLlSearchContainer;
    /**
     * Both adapters are created in the init methods, so the matching update methods may only run
     * after initIndexEntryRv and initNewsListRv.
     */
    IndexAdapter mIndexAdapter;
    NewsIndexListAdapter mNewsListAdapter;
    private static final int MSG_UPDATE_NEWS = 10000;//更新新闻列表
    /**
     * Created in initViews. onResume, onPause and onDestroy dereference it, so they rely on
     * initViews having run.
     */
    private Handler timerHandler;



    public void setBanner(final List<NewsBean.DataBean> bannerList) {
        // urls and titles are filled in the same order as bannerList, so banner position i maps
        // back to bannerList.get(i) in the click listener. An empty list starts the banner with no
        // images.
        List<String> urls = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            NewsBean.DataBean dataBean = bannerList.get(i);
            urls.add(dataBean.getCover());
            titles.add(dataBean.getTitle());
        }
        //   设置banner样式
        banner.setBannerStyle(4);
        //   设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Loading with the application context ties image requests to the app rather than
                // to this fragment's lifecycle. path is cast to String because setImages receives
                // the urls list of strings.
                Glide.with(MyApplication.getContext())
                        .load((String) path)
                        .centerCrop()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontTransform()
                        .into(imageView);
            }
        });
        //   设置图片集合
        banner.setImages(urls);
        //   设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //   设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //   设置自动轮播
        banner.isAutoPlay(true);
        //   设置轮播时间
        banner.setDelayTime(8000);
        //   设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //   banner设置方法全部调用完毕时最后调用
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Each item needs a non-null model, because equalsIgnoreCase is called on it.
                // Matching ignores case, so "Video" and "video" both open the video player.
                NewsBean.DataBean dataBean = bannerList.get(position);
                ShareEntity shareEntity = new ShareEntity(dataBean.getShare_title(),
                        dataBean.getShare_desc(), dataBean.getShare_url(), dataBean.getShare_image());

                if (dataBean.getModel().equalsIgnoreCase("live")) {
                    LiveActivity.activityStart(mContext, dataBean.getItem_id());
                } else if (dataBean.getModel().equalsIgnoreCase("video")) {
                    VideoGsyPlayActivity.activityStart(mContext, dataBean.getCate_id(), dataBean.getItem_id());
                } else if (dataBean.getModel().equalsIgnoreCase("radio")) {
                    RadioPlayActivity.activityStart(mContext, dataBean.getCate_id(), dataBean.getItem_id());
                } else if (dataBean.getModel().equalsIgnoreCase("essence")) {
                    ArticleActivity.activityStart(mContext, dataBean.getUrl(), dataBean.getTitle(),
                            dataBean.getDesc(), dataBean.getItem_id(), "essence", dataBean.getCover(), shareEntity);
                } else {
                    ArticleActivity.activityStart(mContext, dataBean.getUrl(), dataBean.getTitle(),
                            dataBean.getDesc(), dataBean.getItem_id(), "article", dataBean.getCover(), shareEntity);
                }
            }
        });
    }

    // 功能入口列表
    public void initIndexEntryRv(int spanCount) {
        // A vertical grid with spanCount columns; initViews passes 3.
        rvIndexEntry.setLayoutManager(new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false));
        rvIndexEntry.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each entry carries its target activity class, which is started with a bare
                // Intent and no extras.
                Class<?> intentActivity = ((HomeItem) adapter.getData().get(position)).getActivity();
                Intent intent = new Intent(getActivity(), intentActivity);
                startActivity(intent);
            }
        });

        ((SimpleItemAnimator) rvIndexEntry.getItemAnimator()).setSupportsChangeAnimations(false);
        rvIndexEntry
                .addItemDecoration(new ItemDecorationAlbumColumns(1, 3));

        // Starts with no data; updateIndexEntryRv fills the grid later.
        mIndexAdapter = new IndexAdapter(R.layout.item_index_entry, null);

        rvIndexEntry.setAdapter(mIndexAdapter);

        // Requested only after the adapter is attached, so the response can go into mIndexAdapter.
        mPresenter.getHomeGrid();
    }

    public void updateIndexEntryRv(List<HomeItem> homeItems) {
        mIndexAdapter.setNewData(homeItems);
    }

    //最新热门列表

    public void initNewsListRv() {
        // With nested scrolling off, the list does not handle scroll gestures on its own and moves
        // with its scrolling parent.
        rvIndexNewsList.setNestedScrollingEnabled(false);
        rvIndexNewsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mNewsListAdapter = new NewsIndexListAdapter(R.layout.item_news_list);
        mNewsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean.DataBean dataBean = (NewsBean.DataBean) adapter.getData().get(position);
                ShareEntity shareEntity = new ShareEntity(dataBean.getShare_title(),
                        dataBean.getShare_desc(), dataBean.getShare_url(), dataBean.getShare_image());

                if (dataBean.getModel().equalsIgnoreCase("live")) {
                    LiveActivity.activityStart(mContext, dataBean.getItem_id());
                } else if (dataBean.getModel().equalsIgnoreCase("video")) {
                    VideoGsyPlayActivity.activityStart(mContext, dataBean.getCate_id(), dataBean.getItem_id());
                } else if (dataBean.getModel().equalsIgnoreCase("radio")) {
                    RadioPlayActivity.activityStart(mContext, dataBean.getCate_id(), dataBean.getItem_id());
                } else if (dataBean.getModel().equalsIgnoreCase("essence")) {
                    ArticleActivity.activityStart(mContext, dataBean.getUrl(), dataBean.getTitle(),
                            dataBean.getDesc(), dataBean.getItem_id(), "essence", dataBean.getCover(), shareEntity);
                } else if (dataBean.getModel().equalsIgnoreCase("info") || dataBean.getModel().equalsIgnoreCase("article")) {
                    // info and article items with a non-empty browser field open in an external
                    // app through ACTION_VIEW. A null or empty field falls back to
                    // ArticleActivity. If no app handles the URI, startActivity throws
                    // ActivityNotFoundException.
                    if (TextUtils.isEmpty(dataBean.getBrowser())) {
                        ArticleActivity.activityStart(mContext, dataBean.getUrl(), dataBean.getTitle(),
                                dataBean.getDesc(), dataBean.getItem_id(), "article", dataBean.getCover(), shareEntity);
                    } else {
                        Uri uri = Uri.parse(dataBean.getBrowser());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }

                } else {
                    // Unknown models open as an article, matching the banner's fallback.
                    ArticleActivity.activityStart(mContext, dataBean.getUrl(), dataBean.getTitle(),
                            dataBean.getDesc(), dataBean.getItem_id(), "article", dataBean.getCover(), shareEntity);
                }
            }
        });
        rvIndexNewsList.setAdapter(mNewsListAdapter);
    }

    public void updateNewsListRv(List<NewsBean.DataBean> data) {
        // Replaces the whole list rather than appending.
        mNewsListAdapter.setNewData(data);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initInjector() {
        // Fills this fragment's injected fields from a component built on the application
        // component, with an IndexModule that wraps this fragment as the view.
        DaggerIndexComponent.builder().applicationComponent(getAppComponent())
                .indexModule(new IndexModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {

        initToolBar(toolbar, null, getResources().getColor(R.color.index_toolbar));
        // show logo and search box instead of the title
        toolbarLogo.setVisibility(View.VISIBLE);
        mLlSearchContainer.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);
        // init index entry list
        initIndexEntryRv(3);
        //init news list
        initNewsListRv();
        // load data
        mPresenter.getData(false);
        // Created after the first load request and given only the presenter, not the fragment.
        timerHandler = new IndexHandler(mPresenter);

    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume queues an immediate refresh; the handler removes duplicates before fetching.
        timerHandler.sendEmptyMessage(MSG_UPDATE_NEWS);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops a refresh that has not been handled yet, so nothing is fetched while paused.
        timerHandler.removeMessages(MSG_UPDATE_NEWS);
    }


    /**
     * Static, so it holds no hidden reference to the fragment. The presenter is reached through
     * mReference, which may already be cleared.
     */
    private static class IndexHandler extends MyWeakReferenceHandler<IndexPresenter> {

        IndexHandler(IndexPresenter reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            IndexPresenter indexPresenter = mReference.get();
            if (indexPresenter == null) return;
            switch (msg.what) {
                case MSG_UPDATE_NEWS:
                    try {
                        // Removing any other queued refresh first collapses repeats. Two queued
                        // messages lead to one getData(true) call, because handling the first
                        // deletes the second.
                        removeMessages(MSG_UPDATE_NEWS);
                        indexPresenter.getData(true);
                    } catch (Exception e) {
                        // Failures from getData are printed and swallowed, so the main-thread
                        // handler keeps running.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }
    }


    /**
     * Shows the keyword as the search box's text.
     */
    public void updateHotKeyword(String keyword) {
        mTvToolbarSearch.setText(keyword);
    }


    @OnClick({R.id.iv_search, R.id.ll_search_container, R.id.tv_toolbar_search})
    public void onViewClicked(View view) {
        // All three search views open the same search screen.
        switch (view.getId()) {
            case R.id.iv_search:
            case R.id.tv_toolbar_search:
            case R.id.ll_search_container:
                UserSearchActivity.activityStart(mContext);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // should be called otherwise that will cause memory leaks
        timerHandler.removeCallbacksAndMessages(null);
        Nulls.allNull(timerHandler, rvIndexEntry, rvIndexNewsList);
        super.onDestroy();
    }
}
