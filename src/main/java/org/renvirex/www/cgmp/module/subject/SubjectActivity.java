/*
 * Shows the subject list screen: a RecyclerView of rows inside a pull-to-refresh layout, fed by a
 * SubjectPresenter that calls back into the public methods here. updateViews starts the first
 * fetch. Pull-to-refresh calls reload and reaching the list end calls loadMore; each path turns
 * the other gesture off until the presenter reports back through reloadRecyclerView,
 * loadMoreRecyclerView, loadMoreEnd, loadMoreComplete or initLoadMoreAndRefresh, which turn it on
 * again. Taps on a row's title, picture, time or read-all open the article screen, and the share
 * icon opens a share sheet; both use the same ShareEntity fields.
 */
package org.renvirex.www.cgmp.module.subject;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.SubjectItemAdapter;
import org.renvirex.www.cgmp.api.bean.SubjectInfoBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.base.BaseActivity;

public class SubjectActivity extends BaseActivity implements ISubjectContract.IView {

    /**
     * SubjectActivity_ViewBinding fills this from R.id.recycler_view and sets it back to null on
     * unbind.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SubjectItemAdapter mSubjectAdapter;
    private SubjectPresenter mSubjectPresenter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_subject;
    }

    @Override
    protected void initInjector() {


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both are built before super.onCreate so that they already exist if the base activity's
        // setup calls initViews or updateViews, which use them at once.
        mSubjectPresenter = new SubjectPresenter(this);
        mSubjectAdapter = new SubjectItemAdapter(null);

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void initViews() {

        initToobar();
        initRecyclerView();

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Always asks for a non-refresh load, so the presenter shows the loading view and turns
        // pull-to-refresh off while this request runs; the isRefresh argument is not passed on.
        mSubjectPresenter.getData(false);

    }

    @Override
    public void initToobar() {

        String title = getResources().getString(R.string.subject);
        //设置顶部标题栏
        initToolBar(toolbar, title, getResources().getColor(R.color.subject));
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        // Tints the status bar with the same subject colour as the toolbar.
        initStatusBar(R.color.subject);

    }

    @Override
    public void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mSubjectAdapter);

        // bindToRecyclerView must come before disableLoadMoreIfNotFullPage, which reads the bound
        // RecyclerView to check whether the rows fill the screen and turns load-more off if they
        // don't.
        mSubjectAdapter.bindToRecyclerView(recyclerView);
        mSubjectAdapter.disableLoadMoreIfNotFullPage();

        //条目点击事件
        mSubjectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's own data list, so the cast holds as long as only
                // RowsBean items are added, as reloadRecyclerView, loadMoreRecyclerView and
                // replaceData do.
                SubjectInfoBean.DataBean.RowsBean article = (SubjectInfoBean.DataBean.RowsBean)adapter.getData().get(position);
                String url = article.getUrl();
                switch (view.getId()) {
                    case R.id.read_all:
                    case R.id.iv_pic:
                    case R.id.tv_title:
                    case R.id.tv_updateTime:{

                        // The four content views all open the article page; "subject" tags where
                        // it was opened from, and the entity carries the share text, link and
                        // image for that page.
                        ShareEntity entity = new ShareEntity();
                        entity.setTitle(article.getShare_title());
                        entity.setDesc(article.getShare_desc());
                        entity.setShareUrl(article.getShare_url());
                        entity.setShareBitmapUrl(article.getShare_image());

                        ArticleActivity.activityStart(
                                mContext,
                                article.getUrl(),
                                article.getTitle(),
                                article.getDescription(),
                                article.getId(),
                                "subject",
                                article.getShare_image(),
                                entity);
                        break;
                    }

                    case R.id.iv_subject_share: {
                        // Builds the same entity as above but opens the bottom share sheet instead
                        // of moving to another screen.
                        ShareEntity entity = new ShareEntity();
                        entity.setTitle(article.getShare_title());
                        entity.setDesc(article.getShare_desc());
                        entity.setShareUrl(article.getShare_url());
                        entity.setShareBitmapUrl(article.getShare_image());

                        initBottomTextSheet(SubjectActivity.this, entity);
                        break;
                    }

                    default:
                        // Any other child id is only logged, so a newly clickable view needs its
                        // own case here.
                        LogCG.e("onItemClick %d", view.getId());
                }


            }
        });


        //加载更多
        mSubjectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pull-to-refresh is off while more rows load so that a reload cannot replace the
                // list during an append; loadMoreRecyclerView, loadMoreEnd and loadMoreComplete
                // turn it back on.
                mSwipeRefreshLayout.setEnabled(false);
                mSubjectPresenter.loadMore();
            }
        }, recyclerView);


        //刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The opposite lock: load-more stays off until reloadRecyclerView or
                // initLoadMoreAndRefresh turns it on again.
                mSubjectAdapter.setEnableLoadMore(false);
                mSubjectPresenter.reload();
            }
        });


    }

    /**
     * 下拉刷新加载数据
     */
    public void reloadRecyclerView(List<SubjectInfoBean.DataBean.RowsBean> rowsBeenList) {

        LogCG.d("reloadRecyclerView list size %d", rowsBeenList.size());
        // setNewData swaps the whole list. Scrolling to position 0 then shows the new first row,
        // and the three calls after it stop the spinner and unlock both gestures.
        mSubjectAdapter.setNewData(rowsBeenList);
        mSubjectAdapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mSubjectAdapter.setEnableLoadMore(true);

    }

    /**
     * 上拉加载更多
     */
    public void loadMoreRecyclerView(List<SubjectInfoBean.DataBean.RowsBean> rowsBeenList) {

        LogCG.d("loadMoreRecyclerView list size %d", rowsBeenList.size());
        // addData appends after the existing rows; loadMoreComplete then lets the adapter fire the
        // next load-more request.
        mSubjectAdapter.addData(rowsBeenList);
        //加载更多完成
        mSubjectAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }


    public void initLoadMoreAndRefresh(){
        // The presenter calls this when a request completes or fails, so the spinner stops and
        // both gestures are on whichever path started the request.
        mSwipeRefreshLayout.setRefreshing(false);
        mSwipeRefreshLayout.setEnabled(true);
        mSubjectAdapter.setEnableLoadMore(true);

    }


    public void replaceData(List<SubjectInfoBean.DataBean.RowsBean> rowsBeenList) {
        mSubjectAdapter.replaceData(rowsBeenList);
    }


    public void showError(){

        Toast.makeText(this, "請求失敗", Toast.LENGTH_SHORT).show();
        // loadMoreFail puts the load-more footer into its failed state.
        mSubjectAdapter.loadMoreFail();

    }

    public void loadMoreComplete() {
        mSubjectAdapter.loadMoreComplete();
        mSwipeRefreshLayout.setEnabled(true);
    }

    public void loadMoreEnd() {
        LogCG.d("loadMoreEnd");
        // loadMoreEnd marks the list as fully loaded so the adapter stops asking for more.
        mSubjectAdapter.loadMoreEnd();
        mSwipeRefreshLayout.setEnabled(true);
    }

    @Override
    public void showNetError() {
        showDisconnectDialog(mContext, getString(R.string.network_break), getString(R.string.network_check));
    }

    public void setSwipeRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

}
