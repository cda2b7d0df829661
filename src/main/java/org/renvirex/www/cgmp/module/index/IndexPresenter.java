/*
 * Drives the news (index) screen by pulling data from the model and the network and pushing it
 * into the fragment. getHomeGrid hands the model's home entry list to the fragment's entry grid.
 * getData starts three separate requests at once: the home news list, the focus news for the
 * banner, and the hot keywords. Each is bound to the fragment's DESTROY event and calls back into
 * the stored view. The view and the model are fixed in the constructor, and getData needs the view
 * to be non-null because each request calls mView.bindUntilEvent while it is being built.
 */
package org.renvirex.www.cgmp.module.index;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import org.renvirex.www.cgmp.adapter.item.HomeItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.HotKeywordsBean;
import org.renvirex.www.cgmp.api.bean.NewsBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.module.base.IBaseModel;

/**
 * 資訊頁面P端。
 */
public final class IndexPresenter implements IndexContract.IPresenter {

    private IndexFragment mView;
    private IndexModel mIndexModel;

    /**
     * The model is cast to IndexModel here, so passing any other IBaseModel implementation fails
     * with a ClassCastException at construction rather than on the first request.
     */
    public IndexPresenter(IndexFragment view, IBaseModel indexModel) {
        mView = view;
        mIndexModel = (IndexModel) indexModel;
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getHomeGrid() {
        // Only a success consumer is given, so each emitted list goes straight to
        // updateIndexEntryRv with no loading state shown.
        mIndexModel.getHomeItemListData().subscribe(new Consumer<List<HomeItem>>() {
            @Override
            public void accept(@NonNull List<HomeItem> item) throws Exception {
                mView.updateIndexEntryRv(item);
            }
        });
    }

    @Override
    public void getData(final boolean isRefresh) {
        // Home news request. Responses are observed on the main thread, then flatMap turns a
        // server failure into an error so that it reaches onError rather than onNext.
        RetrofitService.
                getNews("home", "all")
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NewsBean, ObservableSource<List<NewsBean.DataBean>>>() {
                    @Override
                    public ObservableSource<List<NewsBean.DataBean>> apply(@NonNull NewsBean newsBean) throws Exception {
                        // Code 1 means success. For example, a response with code 0 and msg "x"
                        // becomes Exception("x"), which onError logs before hiding the loading
                        // view.
                        if (newsBean.getCode() != 1) {
                            throw new Exception(newsBean.getMsg());
                        } else {
                            return Observable.just(newsBean.getData());
                        }
                    }
                })
                .compose(mView.<List<NewsBean.DataBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<List<NewsBean.DataBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // A refresh skips showLoading, but onError and onComplete still call
                        // hideLoading whether or not this was a refresh.
                        if (!isRefresh) {
                            if (mView != null)
                                mView.showLoading();
                        }
                    }

                    @Override
                    public void onNext(@NonNull List<NewsBean.DataBean> newsBean) {
                        mView.updateNewsListRv(newsBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogCG.e("exception msg %s", e.getMessage());
                        e.printStackTrace();
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null)
                            mView.hideLoading();
                    }
                });


        // Focus news feeds the banner. Unlike the home request, no response code is checked, so
        // the data of any response goes to setBanner.
        RetrofitService.
                getNews("focus", "all")
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<NewsBean, ObservableSource<List<NewsBean.DataBean>>>() {
                    @Override
                    public ObservableSource<List<NewsBean.DataBean>> apply(@NonNull NewsBean newsBean) throws Exception {
                        return Observable.just(newsBean.getData());
                    }
                })
                .compose(mView.<List<NewsBean.DataBean>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<List<NewsBean.DataBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<NewsBean.DataBean> newsBean) {
                        mView.setBanner(newsBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        // This request has no main-thread observeOn; it is bound to the fragment lifecycle.
        RetrofitService.getHotKeywords(1)
                .compose(mView.<HotKeywordsBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<HotKeywordsBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull HotKeywordsBean hotKeywordsBean) {
                if (hotKeywordsBean.getCode() == 1) {
                    // Only the keywords of the first data entry are used, so a successful response
                    // needs at least one entry or get(0) throws.
                    mView.updateHotKeyword(hotKeywordsBean.getData().get(0).getKeywords());
                } else {
                    LogCG.e(hotKeywordsBean.getMsg());
                    // ToastUtils formats the server message into the %s of the toast text.
                    ToastUtils.showShort("發生錯誤 %s", hotKeywordsBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                LogCG.e(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView, mIndexModel);
    }
}
