/*
 * Drives the essence screen. loadAll fires three independent requests for categories, tags and
 * page one of the info list, and hands each result to the view. reload, initLoad and loadMore
 * reissue the info request with the type, key and tag filters held in fields and changed through
 * the setters. Each info response gets its per-row favorite flags from the local database on an IO
 * thread, then reaches the view on the main thread, where page one replaces the list and later
 * pages append. Paging state is kept in mCurrentPage and mMaxPage. Every request is bound to the
 * activity's DESTROY event.
 */
package org.renvirex.www.cgmp.module.essence;

import android.widget.ImageView;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.EssenceCategoryBean;
import org.renvirex.www.cgmp.api.bean.EssenceInfoBean;
import org.renvirex.www.cgmp.api.bean.EssenceTagBean;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;

public class EssencePresenter implements IEssenceContract.IPresenter {

    private final int PAGE_ONE = 1;
    /**
     * Upper bound on paging until the first successful info response replaces mMaxPage with the
     * server's page count.
     */
    private final int DEFAULT_MAX_PAGE = 100;
    private int mMaxPage = DEFAULT_MAX_PAGE;
    /**
     * Type filters are sent to getEssenceInfo as strings; DEFAULT_TYPE, with an empty key and tag,
     * is what loadAll requests.
     */
    private final String DEFAULT_TYPE = "3";
    private final String CATEGORY_TYPE = "0";
    private final String TAG_TYPE = "1";
    private final String DEFAULT_KEY = "";
    private final String DEFAULT_TAG = "";
    /**
     * Last page asked for by loadMore; resetPage sets it back to 1, and a failed load of that same
     * page moves it back by one.
     */
    private int mCurrentPage = 1;
    private String mType = DEFAULT_TYPE;
    private String mKey = DEFAULT_KEY;
    private String mTag = DEFAULT_TAG;

    /**
     * Kept as the concrete activity because bindUntilEvent comes from it; onDetach sets it to
     * null.
     */
    private EssenceActivity mView;
    private DaoSession mDaoSession;

    public EssencePresenter(EssenceActivity view, DaoSession daoSession) {
        mView = view;
        mDaoSession = daoSession;
    }


    /**
     * The three requests run in parallel with no order between their results, and loadAll ignores
     * the current filter fields.
     */
    @Override
    public void loadAll() {
        //加载title

        RetrofitService.getEssenceCategory()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<EssenceCategoryBean>() {
                               @Override
                               public void accept(@NonNull EssenceCategoryBean essenceCategoryBean) throws Exception {
                                   // Code 1 means success; any other code only logs the server
                                   // message and leaves the view unchanged.
                                   if (essenceCategoryBean.getCode() == 1) {
                                       mView.updateCategory(essenceCategoryBean.getData().getRows());
                                   } else {
                                       LogCG.e(essenceCategoryBean.getMsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                   throwable.printStackTrace();
                                   LogCG.e(throwable.toString());
                               }
                           }
                );

        RetrofitService.getEssenceTag()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<EssenceTagBean>() {
                               @Override
                               public void accept(@NonNull EssenceTagBean essenceTagBean) throws Exception {
                                   // Same success rule as the category request: only code 1
                                   // updates the tag list.
                                   if (essenceTagBean.getCode() == 1) {
                                       mView.updateTag(essenceTagBean.getData().getRows());
                                   } else {
                                       LogCG.e(essenceTagBean.getMsg());
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(@NonNull Throwable throwable) throws Exception {
                                   throwable.printStackTrace();
                                   LogCG.e(throwable.toString());
                               }
                           }
                );

        // isRefresh is false here, so the view shows its loading indicator and disables
        // swipe-refresh for this first load.
        loadEssenceInfo(PAGE_ONE, DEFAULT_TYPE, DEFAULT_KEY, DEFAULT_TAG, false);
    }

    /**
     * isRefresh false shows loading and disables swipe-refresh until the request ends; true, used
     * by pull-to-refresh and load-more, leaves those indicators alone. The page number decides
     * whether rows replace or extend the list.
     */
    private void loadEssenceInfo(int page, String type, String key, String tag,
                                 final boolean isRefresh) {
        RetrofitService.getEssenceInfo(page, type, key, tag)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<EssenceInfoBean>() {
                    @Override
                    public void accept(@NonNull EssenceInfoBean essenceInfo) throws Exception {
                        // Marks the rows in place before the observer sees them; data and rows
                        // must be non-null or the stream fails into onError.
                        List<EssenceInfoBean.DataBean.RowsBean> rowsBeanList = essenceInfo.getData().getRows();
                        for (int i = 0; i < rowsBeanList.size(); i++) {
                            EssenceInfoBean.DataBean.RowsBean rowsBean = rowsBeanList.get(i);
                            // Each row's flag comes from the local favorites store, looked up by
                            // the row id under the "essence" category.
                            rowsBean.setFavorite(FavoriteHelper.isFavorite(
                                    mDaoSession, rowsBean.getId(), "essence"));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<EssenceInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (!isRefresh && mView != null) {
                            mView.showLoading();
                            mView.setSwipeRefreshEnable(false);
                        }
                    }

                    @Override
                    public void onNext(@NonNull EssenceInfoBean essenceInfoBean) {
                        if (essenceInfoBean.getCode() == 1) {
                            // The server's page count becomes the paging limit: with pages = 3,
                            // after page 3 loads, the next loadMore raises the counter to 4 and
                            // calls loadMoreEnd without a request.
                            mMaxPage = essenceInfoBean.getData().getPages();
                            List<EssenceInfoBean.DataBean.RowsBean> rowsBeanList = essenceInfoBean.getData().getRows();
                            // Page 1 replaces the list; any higher page appends to it.
                            if (page > PAGE_ONE) {
                                mView.loadMoreRecyclerView(rowsBeanList);
                            } else {
                                mView.reloadRecyclerView(rowsBeanList);
                            }
                        } else {
                            LogCG.e(essenceInfoBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.toString());
                        if (!isRefresh && mView != null) {
                            mView.hideLoading();
                        }
                        // Rolls the counter back only when the failed page is still the one
                        // loadMore last requested, so a retry asks for the same page: counter 3
                        // and page 3 fails gives 2, and the next loadMore requests 3 again.
                        // Page-one failures leave the counter alone.
                        if (page > PAGE_ONE && mCurrentPage == page) {
                            mCurrentPage--;
                        }
                        // On error, the view shows the error, leaves the load-more row on
                        // tap-to-retry (an idle row would ask for the same page again at once) and
                        // re-enables load-more and refresh.
                        if (mView != null) {
                            mView.showError();
                            mView.initLoadMoreAndRefresh();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Success path: hides the loading indicator only if this call showed it,
                        // then re-enables load-more and refresh.
                        if (!isRefresh && mView != null) {
                            mView.hideLoading();
                        }
                        if (mView != null) {
                            mView.initLoadMoreAndRefresh();
                        }
                    }
                });

    }

    @Override
    public void reload() {
        // Does not touch mCurrentPage; callers use resetPage so a later loadMore continues from
        // page 2.
        loadEssenceInfo(PAGE_ONE, mType, mKey, mTag, true);

    }

    public void initLoad() {
        // Same as reload, but with the loading indicator shown and swipe-refresh disabled during
        // the request.
        loadEssenceInfo(PAGE_ONE, mType, mKey, mTag, false);
    }

    @Override
    public void loadMore() {
        // Incremented before the limit check, so once past mMaxPage no request is made and every
        // later call also reaches loadMoreEnd.
        mCurrentPage++;
        if (mCurrentPage > mMaxPage) {
            mView.loadMoreEnd();
            return;
        }
        loadEssenceInfo(mCurrentPage, mType, mKey, mTag, true);
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
        // After this the null checks in loadEssenceInfo's callbacks skip all view updates.
        mView = null;
    }

    /**
     * Declared by the presenter contract but empty here; loading goes through loadAll, reload,
     * initLoad and loadMore.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void loadImage(String url, ImageView imageView) {

    }

    @Override
    public void loadImageWithoutCache(String url, ImageView view) {

    }

    public IEssenceContract.IView getmView() {
        return mView;
    }

    public void setmMaxPage(int mMaxPage) {
        this.mMaxPage = mMaxPage;
    }

    public void setmCurrentPage(int mCurrentPage) {
        this.mCurrentPage = mCurrentPage;
    }

    /**
     * With the counter at 1, the next loadMore requests page 2.
     */
    public void resetPage() {
        this.mCurrentPage = PAGE_ONE;
    }

    public String getmType() {
        return mType;
    }

    /**
     * Changing a filter does not start a load; it takes effect on the next reload, initLoad or
     * loadMore.
     */
    public void setmType(String mType) {
        this.mType = mType;
    }

    public String getmKey() {
        return mKey;
    }

    public void setmKey(String mKey) {
        this.mKey = mKey;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * Sets the tag filter held in mTag.
     */
    public void setTag(String mTag) {
        this.mTag = mTag;
    }
}
