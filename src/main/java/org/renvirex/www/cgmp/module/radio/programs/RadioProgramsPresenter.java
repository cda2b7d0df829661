/*
 * Loads the program list of one radio category, either from the server with getData or from
 * finished downloads with getDataFromLocal, and keeps it in mRadioProgramItems, which the view
 * receives through loadData. Both loaders replace the list contents, locate the item whose id
 * equals mItemId, and overlay saved play positions from the history table for mCatId.
 * updateDownloadRecords and updateFavorite later patch download state and favorite flags in place
 * on the same list, so they change nothing until a loader has filled it. Subscriptions made
 * through Observer callbacks are collected in mDisposableList and disposed by onDetach.
 */
package org.renvirex.www.cgmp.module.radio.programs;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.utils.BitmapUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.RadioPlayHistoryDaoHelper;
import org.renvirex.www.cgmp.db.table.RadioPlayHistoryTable;
import org.renvirex.www.cgmp.entity.RadioDownloadExtra6Entity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.RadioPlayHistoryTableDao;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * presenter
 */

public class RadioProgramsPresenter implements IRadioProgramsContract.IPresenter {
    private DaoSession mDaoSession;
    private IRadioProgramsContract.IView mView;
    private int mCatId;
    private int mItemId;
    /**
     * Position of the item with id mItemId in mRadioProgramItems; it stays -1 when no item matches
     * and is passed to loadData as is.
     */
    private int mItemIndex = -1;
    /**
     * Loaders clear and refill this same instance instead of assigning a new list.
     */
    private List<RadioProgramsItem> mRadioProgramItems = new ArrayList<>();
    /**
     * mCatTitle and mCatNum come from the server response in getData or from the arguments of
     * getDataFromLocal, and are sent along with each download.
     */
    private String mCatTitle;
    private String mCatNum;
    /**
     * Holds the Disposables handed to Observer.onSubscribe; the Consumer-based subscriptions below
     * are not added here.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();
    /**
     * Last download records read while mapping server rows; rewritten for every row.
     */
    private List<DownloadRecord> mDownloadRecords = new ArrayList<>();

    public RadioProgramsPresenter(IRadioProgramsContract.IView view, int catId, int itemId, DaoSession daoSession) {
        mView = view;
        mCatId = catId;
        mItemId = itemId;
        mDaoSession = daoSession;
    }

    /**
     * Disposes every tracked subscription so that no later emission reaches its observer, then
     * empties the tracking list.
     */
    @Override
    public void onDetach() {
        for (int i = 0; i < mDisposableList.size(); i++) {
            mDisposableList.get(i).dispose();
        }
        mDisposableList.clear();
        Nulls.allNull(mView, mRadioProgramItems);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Looks up the single download record for url and passes it to the view: null when the
     * returned record has no url or the lookup fails, the record itself when its url matches, and
     * nothing otherwise.
     */
    @Override
    public void updateDownloadRecord(final String url) {
        // An empty or null url returns without touching the view.
        if (ObjectUtils.isEmpty(url)) {
            return;
        }
        MyApplication.getRxDownloadInstance()
                .getDownloadRecord(url).subscribe(new Consumer<DownloadRecord>() {
            @Override
            public void accept(@NonNull DownloadRecord downloadRecord) throws Exception {
                if (downloadRecord.getUrl() == null) {
                    mView.updateDownloadView(null);
                } else if (downloadRecord.getUrl().equals(url)) {
                    mView.updateDownloadView(downloadRecord);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
                LogCG.e("error %s", throwable.getMessage());
                mView.updateDownloadView(null);
            }
        });
    }

    /**
     * Re-reads all download records of catNum and copies their state onto matching list items by
     * music url, then refreshes favorites and reloads the view with no selected index.
     */
    @Override
    public void updateDownloadRecords(final String catNum) {
        if (ObjectUtils.isEmpty(catNum)) {
            return;
        }
        MyApplication.getRxDownloadInstance()
                .getDownloadRecordsByCatNum(catNum)
                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程显示结果
                .subscribe(new Observer<List<DownloadRecord>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<DownloadRecord> downloadRecords) {
                        if (!ObjectUtils.isEmpty(downloadRecords) && !ObjectUtils.isEmpty(mRadioProgramItems)) {
                            int size = downloadRecords.size();
                            // Starts at the record count and drops by one for each completed
                            // record matched to an item; for example, 3 records with 2 matched as
                            // completed leave 1, so removeUpdateDownload is not called.
                            int notCompletedCount = size;
                            for (int i = 0; i < size; i++) {
                                DownloadRecord record = downloadRecords.get(i);
                                for (int j = 0; j < mRadioProgramItems.size(); j++) {
                                    RadioProgramsItem programsItem = mRadioProgramItems.get(j);
                                    // An item matches when its music url equals the record url;
                                    // several items with the same url would all be updated.
                                    if (record.getUrl().equals(programsItem.getmRowsBean().getMusic_url())) {
                                        if (record.getFlag() == DownloadFlag.COMPLETED) {
                                            String localPath = RxDownloadHelper.composeLocalPath(record);
                                            --notCompletedCount;
                                            // A completed record whose file is gone from disk is
                                            // removed from the download service, and the item is
                                            // reset to NORMAL with no local path.
                                            if (FileUtils.isFileExists(localPath)) {
                                                programsItem.setLocalPath(localPath);
                                                programsItem.setDownloadFlag(record.getFlag());
                                            } else {
                                                MyApplication.getRxDownloadInstance().deleteServiceDownloadNRx(record.getUrl(), false);
                                                programsItem.setDownloadFlag(DownloadFlag.NORMAL);
                                                programsItem.setLocalPath(null);
                                            }
                                        } else {
                                            // Any flag other than COMPLETED clears the local path
                                            // and copies the flag as is.
                                            programsItem.setLocalPath(null);
                                            programsItem.setDownloadFlag(record.getFlag());
                                        }
                                    }
                                }
                            }
                            // updateFavorite also calls notifyDataSetChanged before the loadData
                            // below.
                            updateFavorite();
                            if (mView != null) {
                                mView.loadData(mRadioProgramItems, -1);
                                // Reaching zero needs every record to have matched an item as
                                // completed; a record with no matching item keeps the count above
                                // zero.
                                if (notCompletedCount == 0) {
                                    mView.removeUpdateDownload();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogCG.i("updateDownloadRecords onComplete");
                    }
                });
    }

    /**
     * Fetches category mCatId from the server and turns each returned row into a list item
     * carrying its download state, favorite flag and saved play position before handing the list
     * to the view.
     */
    @Override
    public void getData() {
        RetrofitService.getRadioList(mCatId)
                .observeOn(Schedulers.io())
                .flatMap(new Function<RadioProgramsBean.DataBean, ObservableSource<RadioProgramsBean.DataBean.RowsBean>>() {
                    @Override
                    public ObservableSource<RadioProgramsBean.DataBean.RowsBean> apply(@NonNull RadioProgramsBean.DataBean dataBean) throws Exception {
                        // The category title and number are saved here, before the rows are
                        // emitted, because the map step below reads mCatNum to find download
                        // records.
                        mCatTitle = dataBean.getCat_title();
                        mCatNum = dataBean.getCat_num();
                        return Observable.fromIterable(dataBean.getRows());
                    }
                })
                .map(new Function<RadioProgramsBean.DataBean.RowsBean, RadioProgramsItem>() {
                    @Override
                    public RadioProgramsItem apply(@NonNull RadioProgramsBean.DataBean.RowsBean rowsBean) throws Exception {
                        // The download records of the category are read again for each row,
                        // synchronously on the io thread.
                        mDownloadRecords = MyApplication.getRxDownloadInstance().getDownloadRecordsByCatNumNRx(mCatNum);
                        RadioProgramsItem programsItem = new RadioProgramsItem(0, PlayState.INIT, rowsBean);
                        if (ObjectUtils.isNotEmpty(mDownloadRecords)) {
                            for (int i = 0; i < mDownloadRecords.size(); i++) {
                                DownloadRecord record = mDownloadRecords.get(i);
                                // Rows match records by music url; any match copies the flag, and
                                // a completed match also gets the local file path. A row with no
                                // match keeps the state the constructor gave it.
                                if (programsItem.getmRowsBean().getMusic_url().equals(record.getUrl())) {
                                    if (record.getFlag() == DownloadFlag.COMPLETED) {
                                        String localPath = RxDownloadHelper.composeLocalPath(record);
                                        programsItem.setLocalPath(localPath);
                                    }
                                    programsItem.setDownloadFlag(record.getFlag());
                                }
                            }
                        }
                        return programsItem;
                    }
                })
                .toList()
                .toObservable()
                .observeOn(Schedulers.io()) //转换在IO线程
                .doOnNext(new Consumer<List<RadioProgramsItem>>() {
                    @Override
                    public void accept(@NonNull List<RadioProgramsItem> programsItems) throws Exception {
                        for (int i = 0; i < programsItems.size(); i++) {
                            RadioProgramsItem item = programsItems.get(i);
                            // Favorite state is looked up by row id under the "radio" type.
                            item.setFavorite(FavoriteHelper.isFavorite(mDaoSession, item.getmRowsBean().getId(), "radio"));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()) //请求完成在主线程显示结果
                .subscribe(new Observer<List<RadioProgramsItem>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<RadioProgramsItem> programsItems) {
                        // Replacing the contents rather than the list object keeps
                        // mRadioProgramItems the instance that the other methods patch.
                        mRadioProgramItems.clear();
                        mRadioProgramItems.addAll(programsItems);
                        for (int i = 0; i < mRadioProgramItems.size(); i++) {
                            RadioProgramsItem item = mRadioProgramItems.get(i);
                            // The last item whose id equals mItemId wins; for example, ids [5, 8,
                            // 12] with mItemId 8 give index 1. With no match, mItemIndex keeps its
                            // previous value, which is -1 on a first load.
                            if (item.getmRowsBean().getId() == mItemId) {
                                mItemIndex = i;
                            }
                        }
                        //获取播放历史信息
                        getHistoryInfo();
                        // A null view skips loadData, but the list is still kept.
                        if (mView != null) {
                            mView.loadData(mRadioProgramItems, mItemIndex);
                        }
                    }

                    // Errors are only logged; the view gets no callback and the list stays as it
                    // was.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogCG.i("getRadioList onComplete");
                    }
                });
    }

    /**
     * Builds the list from the download records of catNum instead of the server, treating each
     * record as a finished download; the category title and number come from the arguments.
     */
    @Override
    public void getDataFromLocal(final String catNum, final String catTitle) {
        mCatNum = catNum;
        mCatTitle = catTitle;
        MyApplication.getRxDownloadInstance()
                .getDownloadRecordsByCatNum(catNum)
                .subscribeOn(Schedulers.io()) //请求数据的事件发生在io线程
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程显示结果
                .subscribe(new Observer<List<DownloadRecord>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull List<DownloadRecord> newDownloadRecords) {
                        mRadioProgramItems.clear();
                        // Items are rebuilt from the data stored with each record, with selection
                        // already set for mItemId.
                        mRadioProgramItems.addAll(transferDownloadRecordsToProgramsItems(newDownloadRecords, mItemId));
                        for (int i = 0; i < mRadioProgramItems.size(); i++) {
                            RadioProgramsItem item = mRadioProgramItems.get(i);
                            if (item.getmRowsBean().getId() == mItemId) {
                                mItemIndex = i;
                            }
                        }
                        // Saved play positions are overlaid after the rebuild has set every
                        // position to zero.
                        getHistoryInfo();
                        if (mView != null) {
                            mView.loadData(mRadioProgramItems, mItemIndex);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogCG.i("getDataFromLocal catNum %s catTitle %s onComplete", catNum, catTitle);
                    }
                });
    }

    /**
     * Reads every play-history row of category mCatId and copies its play position onto each list
     * item whose row id equals the history id; items without history keep their position.
     */
    private void getHistoryInfo() {
        List<RadioPlayHistoryTable> tables = mDaoSession.getRadioPlayHistoryTableDao()
                .queryBuilder()
                .where(RadioPlayHistoryTableDao.Properties.CatId.eq(mCatId))
                .list();
        if (ObjectUtils.isNotEmpty(tables)) {
            //更新列表的历史信息
            for (int i = 0; i < mRadioProgramItems.size(); i++) {
                RadioProgramsItem programsItem = mRadioProgramItems.get(i);
                for (int j = 0; j < tables.size(); j++) {
                    RadioPlayHistoryTable table = tables.get(j);
                    if (table.getId() == programsItem.getmRowsBean().getId()) {
                        programsItem.setmPlayPosition(table.getPlayPosition());
                    }
                }
            }
        }
    }

    /**
     * Converts each record's extra6 data into a row bean and a list item marked COMPLETED, with
     * its local file path, position zero, and selected when its id equals itemId. The record's own
     * flag is not read. A duration that Integer.parseInt cannot read throws NumberFormatException.
     */
    private Collection<? extends RadioProgramsItem> transferDownloadRecordsToProgramsItems(List<DownloadRecord> newDownloadRecords, int itemId) {
        List<RadioProgramsItem> itemList = new ArrayList<>();
        for (int i = 0; i < newDownloadRecords.size(); i++) {
            RadioDownloadExtra6Entity extra6Entity = RxDownloadHelper.getRadioDownloadExtra6Entity(newDownloadRecords.get(i).getExtra6());
            RadioProgramsBean.DataBean.RowsBean rowsBean = new RadioProgramsBean.DataBean.RowsBean();
            rowsBean.setTitle(extra6Entity.getTitle());
            rowsBean.setPic(extra6Entity.getPic());
            rowsBean.setDuration(Integer.parseInt(extra6Entity.getDuration()));
            rowsBean.setMusic_url(extra6Entity.getMusicUrl());
            rowsBean.setId(extra6Entity.getId());
            rowsBean.setDate(extra6Entity.getDate());
            rowsBean.setNum(extra6Entity.getNum());
            rowsBean.setCover(extra6Entity.getCover());
            rowsBean.setShare_desc(extra6Entity.getShare_desc());
            rowsBean.setShare_image(extra6Entity.getShare_image());
            rowsBean.setShare_title(extra6Entity.getShare_title());
            rowsBean.setShare_url(extra6Entity.getShare_url());
            RadioProgramsItem item = new RadioProgramsItem(0, PlayState.INIT, rowsBean);
            item.setLocalPath(RxDownloadHelper.getLocalPath(extra6Entity.getSavePath(), extra6Entity.getSaveName()));
            item.setDownloadFlag(DownloadFlag.COMPLETED);
            item.setmPlayPosition(0);
            item.setSelected(extra6Entity.getId() == itemId);
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * Recomputes the favorite flag of every item and asks the view to redraw, doing nothing on an
     * empty list. Unlike the loaders, it calls mView without a null check, so the view must still
     * be set whenever the list is not empty.
     */
    @Override
    public void updateFavorite() {
        LogCG.i("updateFavorite");
        if (ObjectUtils.isNotEmpty(mRadioProgramItems)) {
            for (int i = 0; i < mRadioProgramItems.size(); i++) {
                RadioProgramsItem item = mRadioProgramItems.get(i);
                item.setFavorite(FavoriteHelper.isFavorite(mDaoSession, item.getmRowsBean().getId(), "radio"));
            }
            mView.notifyDataSetChanged();
        }
    }

    /**
     * Asks the download service to pause url on the io scheduler; an empty url does nothing.
     */
    @Override
    public void pauseDownload(final String url) {
        if (ObjectUtils.isEmpty(url)) {
            return;
        }
        // Only an error is observed, and logged; the subscription is not tracked for onDetach.
        MyApplication.getRxDownloadInstance().pauseServiceDownload(url)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                LogCG.e("error : %s", throwable.getMessage());
            }
        });
    }

    /**
     * Queues item for download with the category id, title and number, showing a short toast on
     * success and another on failure.
     */
    @Override
    public void download(RadioProgramsItem item) {
        RxDownloadHelper.radioDownload(item, String.valueOf(mCatId), mCatTitle, mCatNum)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        ToastUtils.showShort("\u5df2\u52a0\u5165\u4e0b\u8f09\u5217\u8868");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogCG.e("error : %s", throwable.getMessage());
                        ToastUtils.showShort("\u4e0b\u8f09\u5931\u8d25");
                    }
                });
        // The cover image download starts right after subscribing, without waiting for the queue
        // result, and is keyed by the row's num.
        BitmapUtils.downloadImg(item.getmRowsBean().getCover(), item.getmRowsBean().getNum());
    }

    /**
     * Returns null until getData's response arrives or getDataFromLocal sets it.
     */
    @Override
    public String getmCatTitle() {
        return mCatTitle;
    }

    @Override
    public String getmCatNum() {
        return mCatNum;
    }


    /**
     * Saves playPosition for the item's row under mCatId, with the row duration multiplied by 1000
     * (for example, 300 becomes 300000). Any exception is printed and swallowed, so it never
     * reaches the caller.
     */
    @Override
    public void addOrUpdatePlayHistory(RadioProgramsItem item, long playPosition) {
        try {
            LogCG.d("record history program %s, playPosition %d", item.getmRowsBean().getTitle(), playPosition);
            RadioPlayHistoryDaoHelper.addOrUpdateRadioPlayHistory(
                    item.getmRowsBean(),
                    playPosition,
                    item.getmRowsBean().getDuration() * 1000,
                    mCatId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
