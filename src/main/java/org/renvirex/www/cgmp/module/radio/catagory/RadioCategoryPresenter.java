/*
 * Loads one tab's radio category list page by page and feeds it to the fragment. getData fetches
 * the tab's first response, records the total and current page numbers from it, maps every row to
 * an item and collects them into one list that replaces the view's data. getMoreData advances the
 * shared page counter and appends the next page. Both chains are bound with
 * bindUntilEvent(DESTROY), so they stop when the fragment is destroyed, and both end by calling
 * loadMoreComplete and initLoadMoreAndRefresh.
 */
package org.renvirex.www.cgmp.module.radio.catagory;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.adapter.item.RadioCategoryItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.RadioCategoryBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public class RadioCategoryPresenter implements IBasePresenter {
    /**
     * Total page count from the last getData response. It stays 0 until one arrives, and
     * getMoreData treats 0 as unknown and keeps requesting.
     */
    private int mMaxPage;
    /**
     * Page number shared by both loaders: getData sets it from the server, getMoreData increments
     * it before each request and rolls it back when that request fails.
     */
    private int mCurrPage = 0;
    private RadioCategoryFragment mView;
    private int mTabId;

    public RadioCategoryPresenter(RadioCategoryFragment view, int tabId) {
        this.mView = view;
        this.mTabId = tabId;
    }

    @Override
    public void getData(final boolean isRefresh) {
        RetrofitService.getRadioCategory(mTabId)
                .flatMap(new Function<RadioCategoryBean.DataBean, ObservableSource<RadioCategoryItem>>() {
                    @Override
                    public ObservableSource<RadioCategoryItem> apply(@NonNull RadioCategoryBean.DataBean dataBean) throws Exception {
                        // Only the first-page load updates the paging state; getMoreData never
                        // reads these fields from its response.
                        mMaxPage = dataBean.getPages();
                        mCurrPage = dataBean.getCurr_page();
                        LogCG.i("getData mMaxPage %d mCurrPage %d, rowCount %d isRefresh %s",
                                mMaxPage, mCurrPage, dataBean.getRows().size(), isRefresh);
                        List<RadioCategoryItem> radioRadioCategoryItems = new ArrayList<>();

                        // toList below gathers these items into one list, emitted once on
                        // completion. A response with no rows yields an empty list, and a null row
                        // list throws into onError.
                        for (int i = 0; i < dataBean.getRows().size(); i++) {
                            radioRadioCategoryItems.add(new RadioCategoryItem(dataBean.getRows().get(i)));
                        }
                        return Observable.fromIterable(radioRadioCategoryItems);
                    }
                })
                .toList()
                .toObservable()
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<List<RadioCategoryItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Only a non-refresh load shows the loading view and disables swipe
                        // refresh. The hideLoading calls in onError and onComplete check the same
                        // flag.
                        if (!isRefresh) {
                            mView.showLoading();
                            mView.setSwipeRefreshEnable(false);
                        }
                    }

                    @Override
                    public void onNext(@NonNull List<RadioCategoryItem> bannerItems) {
                        mView.loadData(bannerItems);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.toString());
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        // Runs for refresh and non-refresh loads alike, so the view's load-more
                        // and refresh state is reset even when the request fails.
                        mView.loadMoreComplete();
                        mView.initLoadMoreAndRefresh();
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh) {
                            mView.hideLoading();
                        }
                        mView.loadMoreComplete();
                        mView.initLoadMoreAndRefresh();
                    }
                });
    }

    @Override
    public void getMoreData() {
        LogCG.i("getMoreData mCurrPage %d, mMaxPage %d", mCurrPage, mMaxPage);
        // Example: with mMaxPage 3 and mCurrPage 3, the counter becomes 4. Since 4 > 3 and 3 > 0,
        // loadMoreEnd is shown and no request is sent. The counter stays at 4, so each later call
        // climbs higher and still ends.
        mCurrPage++;
        // Captured so onError can tell whether another call has moved the counter since this
        // request started.
        final int requestedPage = mCurrPage;
        if (mCurrPage > mMaxPage && mMaxPage > 0) {
            mView.loadMoreEnd();
        } else {
            // Same row-to-item mapping as getData, but the paging fields of this response are not
            // read.
            RetrofitService.getRadioCategory(mTabId, mCurrPage)
                    .flatMap(new Function<RadioCategoryBean.DataBean, ObservableSource<RadioCategoryItem>>() {
                        @Override
                        public ObservableSource<RadioCategoryItem> apply(@NonNull RadioCategoryBean.DataBean dataBean) throws Exception {
                            List<RadioCategoryItem> radioRadioCategoryItems = new ArrayList<>();

                            for (int i = 0; i < dataBean.getRows().size(); i++) {
                                radioRadioCategoryItems.add(new RadioCategoryItem(dataBean.getRows().get(i)));
                            }
                            return Observable.fromIterable(radioRadioCategoryItems);
                        }
                    })
                    .toList()
                    .toObservable()
                    .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new Observer<List<RadioCategoryItem>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull List<RadioCategoryItem> bannerItems) {
                            // Appends to the list, unlike loadData in getData, which replaces it.
                            mView.loadMoreData(bannerItems);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                            LogCG.e(e.toString());
                            // Undo the increment only if this request is still the latest. If a
                            // later call has already advanced the counter to 5 while page 4
                            // failed, the counter is left alone.
                            if (mCurrPage == requestedPage) {
                                mCurrPage--;
                            }
                            mView.loadMoreComplete();
                            mView.initLoadMoreAndRefresh();
                        }

                        @Override
                        public void onComplete() {
                            mView.loadMoreComplete();
                            mView.initLoadMoreAndRefresh();
                        }
                    });
        }
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }
}
