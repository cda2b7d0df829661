/*
 * Runs the picture screen's network loads. Two paged loaders fill either an album fragment or a
 * picture fragment, and getData builds the top tab lists from the server and the local tab table.
 * Each subscription's Disposable is kept in mDisposableList so onDetach can dispose all of them,
 * and every chain is also bound to the activity's DESTROY event. The paged loaders follow one
 * exchange with their fragment: the fragment reports its max page, each successful response sets
 * it, and on error or completion the fragment's load-more and refresh controls are reset.
 */
package org.renvirex.www.cgmp.module.picture;

import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.AlbumInfoBean;
import org.renvirex.www.cgmp.api.bean.PictureInfoBean;
import org.renvirex.www.cgmp.api.bean.PictureTopTabBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.table.PictureTopTabTable;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;

public class PicturePresenter implements IPictureContract.IPresenter {
    /**
     * View whose lifecycle binding every chain uses and which receives the tab lists from getData.
     */
    private PictureActivity mView;
    /**
     * Session used to clear, rewrite and read back the picture top tab table, and handed out by
     * getDaoSession.
     */
    private DaoSession daoSession;

    /**
     * Overwritten by each successful page of either loadList, so it holds whichever response
     * arrived last, not a value per fragment.
     */
    private int mTotalCount;

    /**
     * Like mTotalCount, set by the latest successful page of either loader and passed to fillList
     * only for page 1.
     */
    private String mCatTitle;

    /**
     * Grows by one entry per subscription and is not pruned while attached; onDetach disposes each
     * entry.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();

    public PicturePresenter(PictureActivity view, DaoSession session) {
        mView = view;
        daoSession = session;
    }

    /**
     * Loads one page of albums, sending last_id with the page number; page 1 replaces the
     * fragment's list and higher pages are appended.
     */
    public void loadList(final int page, int last_id, final PicAlbumFragment fragment, final boolean isRefresh) {
        // Stops before any request when the page is past the known last page. With max page 5,
        // page 6 ends load-more at once; while max page is 0 or below the guard never fires, so
        // the first request always goes out.
        if (page > fragment.getMaxPage() && fragment.getMaxPage() > 0) {
            fragment.loadMoreEnd();
            return;
        }
        RetrofitService.getAlbumList(page, last_id)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<AlbumInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Recorded so onDetach can cancel the request if it is still running.
                        mDisposableList.add(d);
                        // A refresh already shows the swipe indicator, so the loading view and the
                        // swipe switch-off apply only to other loads.
                        if (!isRefresh) {
                            fragment.showLoading();
                            fragment.setSwipeRefreshEnable(false);
                        }
                    }

                    @Override
                    public void onNext(@NonNull AlbumInfoBean bean) {
                        // Only code 1 counts as success; any other code is just logged and the
                        // list is left as it was, while onComplete still resets the controls.
                        if (bean.getCode() == 1) {
                            mCatTitle = bean.getData().getCate_title();
                            mTotalCount = bean.getData().getTotal_count();
                            if (page == 1) {
                                fragment.fillList(bean.getData().getRows(), mCatTitle, mTotalCount);
                            } else {
                                fragment.fillMoreList(bean.getData().getRows());
                            }

                            // Stored for the last-page guard at the top of the next call.
                            fragment.setMaxPage(bean.getData().getPages());

                        } else {
                            LogCG.e(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.toString());
                        // Hides the loading view only on the path that showed it in onSubscribe.
                        if (!isRefresh) {
                            fragment.hideLoading();
                        }
                        // A failed load-more gives its page back, so the next load-more asks for it again.
                        if (page > 1) {
                            fragment.setCurrentPage(page - 1);
                        }
                        // Both terminal paths end load-more and restore refresh, so the fragment's
                        // controls are switched back on whether the load failed or finished.
                        fragment.loadMoreComplete();
                        fragment.initLoadMoreAndRefresh();
                    }

                    @Override
                    public void onComplete() {
                        // Same reset as the error path, without giving a page back.
                        if (!isRefresh) {
                            fragment.hideLoading();
                        }
                        fragment.loadMoreComplete();
                        fragment.initLoadMoreAndRefresh();
                    }
                });
    }

    /**
     * Same flow as the album loader, but asks for pageSize rows per page and feeds a
     * PictureFragment.
     */
    @Override
    public void loadList(final int page, int pageSize, final PictureFragment fragment, final boolean isRefresh) {
        // Same guard: a page above a positive max page ends load-more without a request.
        if (page > fragment.getMaxPage() && fragment.getMaxPage() > 0) {
            fragment.loadMoreEnd();
            return;
        }
        RetrofitService.getPictureList(page, pageSize)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<PictureInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposableList.add(d);
                        if (!isRefresh) {
                            fragment.showLoading();
                            fragment.setSwipeRefreshEnable(false);
                        }
                    }

                    @Override
                    public void onNext(@NonNull PictureInfoBean bean) {
                        // Success again means code 1; page 1 refills the list with title and
                        // count, later pages append rows.
                        if (bean.getCode() == 1) {
                            mCatTitle = bean.getData().getCate_title();
                            mTotalCount = bean.getData().getTotal_count();
                            if (page == 1) {
                                fragment.fillList(bean.getData().getRows(), mCatTitle, mTotalCount);
                            } else {
                                fragment.fillMoreList(bean.getData().getRows());
                            }

                            // Feeds the guard on the next call, as in the album loader.
                            fragment.setMaxPage(bean.getData().getPages());

                        } else {
                            LogCG.e(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.toString());
                        if (!isRefresh) {
                            fragment.hideLoading();
                        }
                        // A failed load-more gives its page back, so the next load-more asks for it again.
                        if (page > 1) {
                            fragment.setCurrentPage(page - 1);
                        }
                        fragment.loadMoreComplete();
                        fragment.initLoadMoreAndRefresh();
                    }

                    @Override
                    public void onComplete() {
                        if (!isRefresh) {
                            fragment.hideLoading();
                        }
                        fragment.loadMoreComplete();
                        fragment.initLoadMoreAndRefresh();
                    }
                });
    }


    @Override
    public void onDetach() {
        // Disposing a subscription that already finished has no effect, so completed entries are
        // harmless here.
        for (int i = 0; i < mDisposableList.size(); i++) {
            mDisposableList.get(i).dispose();
        }
        Nulls.allNull(mDisposableList, mView);
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getPictureTopTab()
                .flatMap(new Function<PictureTopTabBean, ObservableSource<PictureTopTabBean.DataBean>>() {
                    @Override
                    public ObservableSource<PictureTopTabBean.DataBean> apply(@NonNull PictureTopTabBean bean)
                            throws Exception {
                        // The stored time defaults to -1 when absent, so the first run always
                        // differs. Example: stored 3, server 4 clears the local rows and stores 4;
                        // a later response with 4 leaves the local rows alone.
                        if (SPUtils.getInstance().getInt("pic_top_update_time", -1) != bean.getUpdatetime()) {
                            TopTabDaoHelper.deleteLocalData(daoSession.getPictureTopTabTableDao());

                            // 更新updatetime
                            SPUtils.getInstance().put("pic_top_update_time", bean.getUpdatetime());
                        }
                        // Emits each tab on its own so the next step converts them one at a time
                        // before toList gathers them again.
                        return Observable.fromIterable(bean.getData());
                    }
                })
                .flatMap(new Function<PictureTopTabBean.DataBean, ObservableSource<PictureTopTabTable>>() {
                    // New rows carry index 0 and channel type TYPE_MY_CHANNEL, keyed by the server
                    // id as a Long.
                    @Override
                    public ObservableSource<PictureTopTabTable> apply(@NonNull PictureTopTabBean.DataBean dataBean)
                            throws Exception {
                        // 将接口获得的数据转换为本地数据库table对象
                        return Observable.just(new PictureTopTabTable(Long.valueOf(dataBean.getId()), 0,
                                dataBean.getTitle(), Channel.TYPE_MY_CHANNEL, dataBean.getMusic_url(), dataBean.getType()));
                    }
                })
                .toList()
                .toObservable()
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .map(new Function<List<PictureTopTabTable>, List<PictureTopTabTable>>() {
                    @Override
                    public List<PictureTopTabTable> apply(@NonNull List<PictureTopTabTable> list) throws Exception {
                        // Runs after observeOn(mainThread), so the table write and loadAll happen
                        // on the main thread. The view gets the rows read back from the table, not
                        // the converted server list, so index and channel type are whatever is
                        // stored.
                        TopTabDaoHelper.insertOrDeleteLocalData(daoSession.getPictureTopTabTableDao(), list);
                        return daoSession.getPictureTopTabTableDao().loadAll();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<List<PictureTopTabTable>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Recorded so onDetach can dispose it.
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<PictureTopTabTable> list) {
                        /** filter image tab and video tab */
                        List<PictureTopTabTable> picture_list = new ArrayList<>();
                        List<PictureTopTabTable> video_list = new ArrayList<>();
                        // Rows whose channel type is TYPE_MY_CHANNEL become picture tabs; any
                        // other type goes to the video list.
                        for (int i = 0; i < list.size(); i++) {
                            PictureTopTabTable temp = list.get(i);
                            if (temp.getChannelType() == Channel.TYPE_MY_CHANNEL) {
                                picture_list.add(temp);
                            } else {
                                video_list.add(temp);
                            }
                        }
                        /** sort image type tab accord index */
                        Collections.sort(picture_list, new Comparator<PictureTopTabTable>() {
                            // Ascending by stored index; Collections.sort is stable, so equal
                            // indexes keep loadAll's order. Example: indexes 2, 0, 1 come out 0,
                            // 1, 2.
                            @Override
                            public int compare(PictureTopTabTable lhs, PictureTopTabTable rhs) {
                                return lhs.getIndex() - rhs.getIndex();
                            }
                        });
                        /** sort video type tab accord index */
                        Collections.sort(video_list, new Comparator<PictureTopTabTable>() {
                            // Same ordering rule for the video tabs.
                            @Override
                            public int compare(PictureTopTabTable lhs, PictureTopTabTable rhs) {
                                return lhs.getIndex() - rhs.getIndex();
                            }
                        });
                        // Both lists reach the view in one call, even when one of them is empty.
                        mView.loadData(picture_list, video_list);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged; the view is not told, so it keeps whatever tabs
                        // it already showed.
                        e.printStackTrace();
                        LogCG.e("getData error %s", e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Does nothing here.
     */
    @Override
    public void getMoreData() {

    }

    @Override
    public DaoSession getDaoSession() {
        return daoSession;
    }
}
