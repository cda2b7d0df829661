/*
 * Loads one tab's favorites for FavoriteChildFragment and turns each database row into a list
 * item. getData runs the FavoriteHelper query on an io thread and delivers the result on the main
 * thread to fillList. It resets the load-more state on completion or error. The load-more methods
 * only signal the end of paging. Each subscription is tied to the fragment's DESTROY event, and
 * the latest one is also disposed in onDetach.
 */
package org.renvirex.www.cgmp.module.favorite.child;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.renvirex.www.cgmp.adapter.item.FavoriteItem;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.table.FavoriteTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.IBasePresenter;

public final class FavoriteChildPresenter implements IBasePresenter {
    private FavoriteChildFragment mView;
    private DaoSession mDaoSession;
    /**
     * Holds only the most recent subscription. A call to getData replaces the earlier one without
     * disposing it, and that one then ends with the fragment lifecycle binding.
     */
    private Disposable mDisposable = null;

    /**
     * mMaxPage starts at 0, which getMoreData(String) treats as no limit.
     */
    private int mCurrPage = 0;
    private int mMaxPage;

    public FavoriteChildPresenter(FavoriteChildFragment view, DaoSession daoSession) {
        mView = view;
        mDaoSession = daoSession;
    }

    /**
     * The single-argument form does nothing; the fragment calls the form that takes a type.
     */
    @Override
    public void getData(boolean isRefresh) {
    }

    public void getData(boolean isRefresh, final String model) {
        LogCG.i("model %s", model);
        // fromCallable() runs the query on the io thread at subscription, and the subscription
        // ends at fragment DESTROY.
        Observable.fromCallable(new Callable<List<FavoriteTable>>() {
                    @Override
                    public List<FavoriteTable> call() throws Exception {
                        return FavoriteHelper.getFavoriteList(mDaoSession, model);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<List<FavoriteTable>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        mDisposable = disposable;
                    }

                    @Override
                    public void onNext(@NonNull List<FavoriteTable> favoriteTables) {
                        // Each row becomes a FavoriteItem with both flags false, in the query's
                        // order. An empty result clears the fragment's list through setNewData.
                        List<FavoriteItem> items = new ArrayList<>();
                        for (int i = 0; i < favoriteTables.size(); i++) {
                            items.add(new FavoriteItem(false, false, favoriteTables.get(i)));
                        }
                        mView.fillList(items);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // On error the list is not refilled; only the load-more state is reset.
                        throwable.printStackTrace();
                        LogCG.e(throwable.toString());
                        mView.loadMoreComplete();
                    }

                    @Override
                    public void onComplete() {
                        mView.loadMoreComplete();
                    }
                });
    }


    @Override
    public void getMoreData() {
        // Answers every load-more request with null, which makes the fragment end paging.
        mView.fillMoreList(null);
    }

    public void getMoreData(String model) {
        LogCG.i("getMoreData mCurrPage %d, mMaxPage %d", mCurrPage, mMaxPage);
        // The page count grows on every call. For example, with mMaxPage 2 the third call reaches
        // page 3 and ends paging, while a zero mMaxPage never ends it.
        mCurrPage++;
        if (mCurrPage > mMaxPage && mMaxPage > 0) {
            mView.loadMoreEnd();
        }
    }

    @Override
    public void onDetach() {
        // Disposing stops a pending result from being delivered to a view that is being detached.
        if (null != mDisposable) {
            mDisposable.dispose();
            mDisposable = null;
        }

        Nulls.allNull(mView);
    }
}
