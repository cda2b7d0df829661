/*
 * Shows paged results of a keyword search as a list and opens the matching screen when a result is
 * tapped. search() resets paging and asks the server for page 1, and the adapter's load-more
 * callback asks for the next page through getMoreData(). doSearch() sends the request, filtered by
 * the value given to setModel(). Its observer then updates mPage and mMaxPage from the response
 * and refills or extends mRowsList, which the adapter displays. The view must be initialised by
 * initViews() before search() can send anything.
 */
package org.renvirex.www.cgmp.module.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.SearchAdapter;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.SearchResultBean;
import org.renvirex.www.cgmp.app.helper.LoginHelper;
import org.renvirex.www.cgmp.app.utils.CGDeviceUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.base.BaseFragment2;
import org.renvirex.www.cgmp.module.live.LiveActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;

/**
 * The two view fields are filled by the generated view binding when the layout is inflated, so
 * they are only usable between binding and unbinding.
 */
public class UserSearchFragment extends BaseFragment2 {
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;
    @BindView(R.id.tv_search_count)
    TextView mTvSearchCount;

    /**
     * Built in initViews() over mRowsList, so it stays null until the view exists; search() checks
     * for that before searching.
     */
    SearchAdapter mSearchAdapter;
    /**
     * Last page number the server reported as current. It is 0 until the first search and at least
     * 1 after any successful response.
     */
    private int mPage = 0;
    /**
     * Total page count from the last response. A value of 0 means no count is known yet, and
     * getMoreData() then does not treat paging as finished.
     */
    private int mMaxPage = 0;

    private String mKeyWords = null;
    /**
     * The adapter is given this list, so the code changes it in place and then calls
     * notifyDataSetChanged() rather than handing the adapter new lists.
     */
    private List<SearchResultBean.DataBean.RowsBean> mRowsList = new ArrayList<>();
    /**
     * Sent as the model filter of every search request; mModelName is only written to the log.
     */
    private String mModel;
    private String mModelName;

    public static UserSearchFragment newInstance() {
        UserSearchFragment mUserSearchFragment = new UserSearchFragment();
        // An empty Bundle is attached; the model and its name are supplied later through the
        // setters.
        mUserSearchFragment.setArguments(new Bundle());
        return mUserSearchFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogCG.i("onResume mModel %s, mModelName %s", mModel, mModelName);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_user_search;
    }


    @Override
    protected void initViews() {
        mSearchAdapter = new SearchAdapter(R.layout.item_search_result, mRowsList);
        mSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultBean.DataBean.RowsBean rowsBean = (SearchResultBean.DataBean.RowsBean) adapter.getData().get(position);
                ShareEntity shareEntity = new ShareEntity(rowsBean.getShare_title(), rowsBean.getShare_desc(), rowsBean.getShare_url(), rowsBean.getShare_image());
                // Routing compares the model case-insensitively, so "Video" and "video" open the
                // same player; any model not listed falls through to the article screen.
                if (rowsBean.getModel().equalsIgnoreCase("live")) {
                    LiveActivity.activityStart(mContext, rowsBean.getItem_id());

                } else if (rowsBean.getModel().equalsIgnoreCase("video")) {
                    VideoGsyPlayActivity.activityStart(mContext, rowsBean.getCate_id(), rowsBean.getItem_id());
                } else if (rowsBean.getModel().equalsIgnoreCase("radio")) {
                    RadioPlayActivity.activityStart(mContext, rowsBean.getCate_id(), rowsBean.getItem_id());
                } else if (rowsBean.getModel().equalsIgnoreCase("essence")) {
                    ArticleActivity.activityStart(mContext, rowsBean.getUrl(), rowsBean.getTitle(), rowsBean.getDesc(),
                            rowsBean.getItem_id(), "essence", rowsBean.getCover(), shareEntity);
                } else if (rowsBean.getModel().equalsIgnoreCase("info") || rowsBean.getModel().equalsIgnoreCase("article")) {
                    // A non-empty browser link takes priority and is opened by whatever app
                    // handles ACTION_VIEW for that URI, instead of the in-app article screen.
                    if (!TextUtils.isEmpty(rowsBean.getBrowser())) {
                        Uri uri = Uri.parse(rowsBean.getBrowser());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        ArticleActivity.activityStart(mContext, rowsBean.getUrl(), rowsBean.getTitle(), rowsBean.getDesc(),
                                rowsBean.getItem_id(), "article", rowsBean.getCover(), shareEntity);
                    }
                } else {
                    ArticleActivity.activityStart(mContext, rowsBean.getUrl(), rowsBean.getTitle(), rowsBean.getDesc(),
                            rowsBean.getItem_id(), "article", rowsBean.getCover(), shareEntity);
                }

            }
        });
        mRvSearchResult.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRvSearchResult.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMoreData();
            }
        }, mRvSearchResult);
        // Stops load-more from firing when the first page does not fill the screen, so a short
        // result list does not trigger an extra request.
        mSearchAdapter.disableLoadMoreIfNotFullPage();
        mSearchAdapter.setEnableLoadMore(true);
        mSearchAdapter.setUpFetchEnable(false);

    }



    /**
     * Registers the same load-more listener again and re-enables load-more, restoring the state
     * initViews() sets up.
     */
    private void resetLoadMore() {
        mSearchAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getMoreData();
            }
        }, mRvSearchResult);
        mSearchAdapter.setEnableLoadMore(true);
        mSearchAdapter.setUpFetchEnable(false);
    }

    private void getMoreData() {
        LogCG.i("mPage %d mMaxPage %d", mPage, mMaxPage);
        // Example: the first response reports pages=3 and curr_page=1, so page 2 is requested;
        // once curr_page is 3, 3 >= 3 ends loading. Before any response mMaxPage is 0, so page
        // mPage+1 is requested anyway.
        if (mPage >= mMaxPage && mMaxPage > 0) {
            mSearchAdapter.loadMoreEnd();
            return;
        }
        doSearch(mKeyWords, mPage + 1);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Page and max page start at 1, so a load-more fired before the reply sees 1 >= 1 and ends
     * instead of asking for page 2.
     */
    public void search(@NonNull String keyWords) {
        this.mKeyWords = keyWords;
        mPage = 1;
        mMaxPage = 1;
        mRowsList.clear();
        if (mSearchAdapter != null) {
            mSearchAdapter.setNewData(mRowsList);
            doSearch(keyWords, mPage);
        }
    }

    /**
     * A null or empty keyword sends nothing, so no observer callback runs and the load-more state
     * is left as it was.
     */
    private void doSearch(@NonNull final String keyWords, final int page) {
        long memberId;
        // Guests are searched with member id 0; a logged-in user sends the stored member id.
        if (LoginHelper.isLogin(mDaoSession)) {
            memberId = UserIDDaoHelper.getMember(mDaoSession).getMember_id();
        } else {
            memberId = 0;
        }
        if (!TextUtils.isEmpty(keyWords)) {
            // The subscription is bound to DESTROY_VIEW, so a reply arriving after the view is
            // gone does not touch the released views.
            RetrofitService.userSearch(keyWords, mModel, memberId, CGDeviceUtils.getMacAddress(), page)
                    .compose(this.<SearchResultBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new Observer<SearchResultBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            // Only the first page shows the loading indicator
                            if (page == 0 || page == 1) {
                                showLoading();
                            }
                        }

                        @Override
                        public void onNext(@NonNull SearchResultBean searchResultBean) {
                            hideLoading();

                            // Only code 1 counts as success; all paging data is read from the
                            // first element of the data list.
                            if (searchResultBean.getCode() == 1) {
                                mMaxPage = searchResultBean.getData().get(0).getPages();
                                // A current page below 1 is clamped to 1, so the next load-more
                                // request is always for page 2 or later.
                                mPage = searchResultBean.getData().get(0).getCurr_page() >= 1 ? searchResultBean.getData().get(0).getCurr_page() : 1;
                                LogCG.i("mMaxPage %d page %d mPage %d", mMaxPage, page, mPage);

                                try {
                                    // Pages 0 and 1 replace the list, which clears rows from an
                                    // earlier keyword. Any higher page appends.
                                    if (page == 0 || page == 1) {
                                        mRowsList.clear();
                                        if (ObjectUtils.isNotEmpty(searchResultBean.getData().get(0).getRows())) {

                                            mRowsList.addAll(searchResultBean.getData().get(0).getRows());
                                            mSearchAdapter.notifyDataSetChanged();

                                            // The count label uses the server's total record
                                            // count, not the number of rows loaded so far.
                                            String string = "共有" + searchResultBean.getData().get(0).getTotal_records() + "條搜索結果";
                                            mTvSearchCount.setText(string);
                                        } else {
                                            mSearchAdapter.notifyDataSetChanged();
                                            // The empty view shows only after a first-page reply
                                            // with no rows.
                                            mSearchAdapter.setEmptyView(R.layout.search_empty_list, mRvSearchResult);
                                            mTvSearchCount.setText("共有0條搜索結果");
                                        }

                                    } else {
                                        mSearchAdapter.loadMoreComplete();
                                        mRowsList.addAll(searchResultBean.getData().get(0).getRows());
                                        mSearchAdapter.notifyDataSetChanged();
                                    }

                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                    LogCG.e(e.getMessage());
                                }
                            } else {
                                ToastUtils.showShort("發生錯誤: %s", searchResultBean.getMsg());
                                // On later pages loadMoreFail() lets the user retry loading. A
                                // failed first page only shows the toast.
                                if (page > 1) {
                                    mSearchAdapter.loadMoreFail();
                                }
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            hideLoading();
                            e.printStackTrace();
                            LogCG.e(e.getMessage());
                            ToastUtils.showShort("發生錯誤，請重試。");
                            // A network error on a later page just completes the load-more, so
                            // scrolling can request the same page again.
                            if (page > 1) {
                                mSearchAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }


    }

    public String getModel() {
        return mModel;
    }

    public String getModelName() {
        return mModelName;
    }

    /**
     * The argument is stored as the model filter used by doSearch(), despite its parameter name.
     */
    public void setModel(String modelName) {

        this.mModel = modelName;
    }

    public void setModelName(String modelNameName) {

        this.mModelName = modelNameName;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogCG.i("onPause %s", mModelName);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        LogCG.i("onDestroy %s", mModelName);
    }
}
