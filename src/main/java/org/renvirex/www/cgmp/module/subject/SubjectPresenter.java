/*
 * Fetches subject info through RetrofitService for SubjectActivity and passes the rows back
 * through the activity's public methods. Each getData call makes one subscription tied to the
 * activity lifecycle. Its isRefresh flag decides whether a loading view is shown and whether rows
 * are appended or replace the list. reload and loadMore are the entry points for pull-to-refresh
 * and scroll-to-end, and a request that completes or fails ends in initLoadMoreAndRefresh.
 */
package org.renvirex.www.cgmp.module.subject;

import android.content.Context;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.SubjectInfoBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;

/**
 * 专题页面mvp的presenter
 */
class SubjectPresenter implements ISubjectContract.IPresenter{
    private SubjectActivity mView;
    /**
     * PAGE_ONE seeds mCurrentPage, which only loadMore changes.
     */
    private final int PAGE_ONE = 1;

    private int mCurrentPage = PAGE_ONE;


    SubjectPresenter(Context context) {
        // The context must be a SubjectActivity because of this cast; any other Context throws
        // ClassCastException.
        this.mView = (SubjectActivity) context;
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }

    @Override
    public void getData(final boolean isRefresh) {

        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback reaches a finished screen.
        RetrofitService.getSubjectInfo()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<SubjectInfoBean>() {
                               @Override
                               public void onSubscribe(@NonNull Disposable disposable) {
                                   // Only a non-refresh load shows the loading view and turns
                                   // pull-to-refresh off.
                                   if(!isRefresh) {
                                       mView.showLoading();
                                       mView.setSwipeRefreshEnable(false);
                                   }
                               }

                               @Override
                               public void onNext(@NonNull SubjectInfoBean subjectInfoBean) {

                                   // A code other than 1 only logs the message and leaves the list
                                   // unchanged.
                                   if (subjectInfoBean.getCode() == 1 ) {
                                       // Only the first data entry is read, after the code is checked.
                                       int pages = subjectInfoBean.getData().get(0).getPages();
                                       // With more than one page a non-refresh load appends the rows;
                                       // otherwise they replace the whole list.
                                       if (pages > 1 && !isRefresh) {
                                           // For example, pages 3 with isRefresh false appends
                                           // here; pages 1, or any refresh, goes to
                                           // reloadRecyclerView.
                                           mView.loadMoreRecyclerView(subjectInfoBean.getData().get(0).getRows());
                                       }else {
                                           mView.reloadRecyclerView(subjectInfoBean.getData().get(0).getRows());
                                       }
                                   }else{
                                       LogCG.e(subjectInfoBean.getMsg());
                                   }

                               }

                               @Override
                               public void onError(@NonNull Throwable e) {
                                   e.printStackTrace();
                                   LogCG.e(e.toString());
                                   // On failure the loading view is hidden only if it was shown.
                                   // The toast and the failed footer follow, and then both
                                   // gestures are turned on again.
                                   if (!isRefresh) {
                                       mView.hideLoading();
                                   }
                                   mView.showError();
                                   mView.loadMoreComplete();
                                   mView.initLoadMoreAndRefresh();
                               }

                               @Override
                               public void onComplete() {
                                   if (!isRefresh) {
                                       mView.hideLoading();
                                   }
                                   mView.initLoadMoreAndRefresh();
                               }

                           }

                );


    }

    /**
     * 加载更多
     */
    void loadMore(){
        // mCurrentPage starts at PAGE_ONE, so the first call raises it to 2 and takes the end
        // branch; each later call raises it further and does the same, so this path reports
        // loadMoreEnd rather than fetching.
        mCurrentPage++;
        if (mCurrentPage > 1) {//只有一页
            mView.loadMoreEnd();
        }else{
            getData(true);
        }
    }

    /**
     * 从第一页开始加载
     */
    void reload() {
        // A refresh load shows no loading view, and with isRefresh true the rows always replace
        // the list.
        getData(true);
    }


    @Override
    public void getMoreData() {

    }
}
