/*
 * Loads one news tab's list from the network page by page and pushes the rows into the fragment.
 * getData always asks for page 1 and replaces the list, while getMoreData asks for the page after
 * mCurrPage and appends. Both read the current and total page counts from the first data element
 * of each response, and that shared state decides when getMoreData stops. Each subscribed request
 * ends, on success or on error, by resetting the fragment's load-more and refresh controls, and is
 * disposed when the fragment is destroyed.
 */
package org.renvirex.www.cgmp.module.news.child;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.NewsListBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public final class NewsChildPresenter implements IBasePresenter {

    private NewsChildFragment mView;

    /**
     * Page counters taken from the latest response; mMaxPage stays 0 until a response with data
     * arrives.
     */
    private int mCurrPage = 0;
    private int mMaxPage;

    public NewsChildPresenter(NewsChildFragment view, DaoSession daoSession) {
        mView = view;
    }

    public void getData(final boolean isRefresh, String model) {

        LogCG.i("model %s",model);
        // The network call runs on an io thread, but because observeOn comes before flatMap, the
        // mapping step already runs on the main thread and may touch the fragment.
        RetrofitService.getNewsList("list",model,1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NewsListBean, ObservableSource<List<NewsListBean.DataBean.RowsBean>>>() {
                    @Override
                    public ObservableSource<List<NewsListBean.DataBean.RowsBean>> apply(@NonNull NewsListBean newsListBean) throws Exception {

                        // Only the first data element is read. An empty data array clears the list
                        // and is turned into an error, so onError rather than onNext finishes the
                        // request.
                        if (newsListBean.getData().size() > 0) {
                            mCurrPage = newsListBean.getData().get(0).getCurr_page();
                            mMaxPage = newsListBean.getData().get(0).getPages();
                            return Observable.just(newsListBean.getData().get(0).getRows());
                        } else {
                            mView.fillList(null);
                            throw new Exception("no data");
                        }
                    }
                })
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<List<NewsListBean.DataBean.RowsBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // A refresh already shows the swipe spinner, so the loading view is used
                        // only for the first load.
                        if (!isRefresh)
                            mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull List<NewsListBean.DataBean.RowsBean> rowsBeans) {

                        mView.fillList(rowsBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (!isRefresh)
                            mView.hideLoading();

                        e.printStackTrace();
                        LogCG.e(e.toString());

                        // Errors reset the controls the same way success does, so neither gesture
                        // stays disabled after a failed request.
                        mView.loadMoreComplete();
                        mView.initLoadMoreAndRefresh();
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh)
                            mView.hideLoading();

                        mView.loadMoreComplete();
                        mView.initLoadMoreAndRefresh();
                    }
                });

    }

    public void getMoreData(String model) {


        LogCG.i("getMoreData mCurrPage %d, mMaxPage %d",mCurrPage,mMaxPage);
        // The next page is computed before the check. For example, with current page 3 and max 3 the
        // next page is 4, 4 > 3, so the list ends and no request is made.
        final int nextPage = mCurrPage + 1;

        // The max-page check is skipped while mMaxPage is 0: before any data has arrived,
        // mCurrPage 0 gives nextPage 1, and page 1 is requested.
        if (nextPage > mMaxPage && mMaxPage > 0) {
            mView.loadMoreEnd();
            return;
        }


        RetrofitService.getNewsList("list",model,nextPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NewsListBean, ObservableSource<List<NewsListBean.DataBean.RowsBean>>>() {
                    @Override
                    public ObservableSource<List<NewsListBean.DataBean.RowsBean>> apply(@NonNull NewsListBean newsListBean) throws Exception {

                        if (newsListBean.getData().size() > 0) {
                            mCurrPage = newsListBean.getData().get(0).getCurr_page();
                            mMaxPage = newsListBean.getData().get(0).getPages();
                            return Observable.just(newsListBean.getData().get(0).getRows());
                        } else {
                            // As in getData, an empty response clears the shown list and ends in
                            // onError.
                            mView.fillList(null);
                            throw new Exception("no data");
                        }
                    }
                })
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<List<NewsListBean.DataBean.RowsBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<NewsListBean.DataBean.RowsBean> rowsBeans) {
                        mView.fillMoreList(rowsBeans);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.toString());

                        mView.loadMoreComplete();
                        mView.initLoadMoreAndRefresh();
                    }

                    @Override
                    public void onComplete() {

                        // Re-enables pull-to-refresh, which the fragment turned off when load-more
                        // began.
                        mView.loadMoreComplete();
                        mView.initLoadMoreAndRefresh();
                    }


                });

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }
}
