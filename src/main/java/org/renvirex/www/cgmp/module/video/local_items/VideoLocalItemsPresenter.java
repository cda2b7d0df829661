/*
 * Keeps the download records of one category (mCatNum) as a list of episode items and drives the
 * local-items activity. getData loads the records off the main thread, sorts them by extra5 in the
 * direction mOrder gives, and publishes them. reverseList, onEdit, onSelect, onSelectAll and
 * onDelete edit that same shared list and push it back to the view. The isUpdating and editable
 * flags gate getData, so a reload is skipped while one is running or while the list is in edit
 * mode, which keeps a reload from rebuilding the items and wiping selections. Pause, download and
 * delete requests are handed to the download service, and onDetach drops the view reference.
 */
package org.renvirex.www.cgmp.module.video.local_items;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.renvirex.www.cgmp.adapter.item.DownloadEpisodeListItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class VideoLocalItemsPresenter implements IVideoLocalItemsContract.IPresenter {
    private final String TAG = "RenviRex";
    private String mCatNum;
    private VideoLocalItemsActivity mView;
    /**
     * Shared list the view is given; the methods below change it in place and pass the same
     * instance to the view.
     */
    private List<DownloadEpisodeListItem> mDownloadEpisodeItemList = new ArrayList<>();
    /**
     * Set when a load starts and cleared on both the success and error paths, so a second getData
     * during a load is ignored.
     */
    private boolean isUpdating = false;
    /**
     * 排序: mOrder = 1 按 extra5 降序 || mOrder = 2 按 extra5 升序
     */
    private int mOrder = 1;

    /**
     * 列表编辑模式: editable = true ||  非编辑模式: editable = false
     */
    private boolean editable = false;

    /**
     * 全选
     */
    private boolean selectAll = false;

    public VideoLocalItemsPresenter(VideoLocalItemsActivity view, String catNum) {
        this.mView = view;
        this.mCatNum = catNum;
    }

    @Override
    public void getData(final boolean isRefresh) {
        if (isUpdating || editable) {
            //如果正在更新数据或处于编辑模式，则忽略此次的更新请求
            return;
        }
        //将状态设置为正在更新中
        isUpdating = true;
        // The service emits the records as one list; it is flattened into single records and
        // gathered back by toSortedList, so the whole set is sorted on the io thread before it
        // reaches the main thread.
        MyApplication.getRxDownloadInstance()
                .getDownloadRecordsByCatNum(this.mCatNum)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<DownloadRecord>, ObservableSource<DownloadRecord>>() {
                    @Override
                    public ObservableSource<DownloadRecord> apply(@NonNull List<DownloadRecord> downloadRecords) throws Exception {
                        return Observable.fromIterable(downloadRecords);
                    }
                })
                .toSortedList(new Comparator<DownloadRecord>() {
                    @Override
                    public int compare(DownloadRecord t1, DownloadRecord t2) {
                        // extra5 is parsed as an int on each comparison. With mOrder 1, records
                        // with extra5 values 5 and 2 compare as 2 - 5 = -3, which puts 5 first
                        // (descending). With mOrder 2 the result is 5 - 2 = 3, which gives
                        // ascending order.
                        if (mOrder == 1) {
                            return (Integer.parseInt(t2.getExtra5()) - Integer.parseInt(t1.getExtra5()));
                        }
                        return (Integer.parseInt(t1.getExtra5()) - Integer.parseInt(t2.getExtra5()));
                    }
                })
                .toObservable()
                .compose(mView.bindToLife())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DownloadRecord>>() {
                    @Override
                    public void accept(@NonNull List<DownloadRecord> downloadRecords) throws Exception {
                        List<DownloadEpisodeListItem> result = new ArrayList<>();
                        for (int i = 0; i < downloadRecords.size(); i++) {
                            DownloadRecord downloadRecord = downloadRecords.get(i);
                            LogCG.d("downloadRecord flag %d", downloadRecord.getFlag());
                            // Each record becomes a new item titled from the entity parsed out of
                            // its extra6, carrying the current editable flag.
                            result.add(new DownloadEpisodeListItem(downloadRecord, RxDownloadHelper.getVideoDownloadExtra6Entity(downloadRecord.getExtra6()).getTitle(), editable, false));
                        }
                        // The shared list is refilled in place rather than replaced, so the view
                        // keeps working on the same instance.
                        mDownloadEpisodeItemList.clear();
                        mDownloadEpisodeItemList.addAll(result);
                        //更新列表
                        mView.updateItemsList(mDownloadEpisodeItemList);
                        //将状态更改为未在更新中
                        isUpdating = false;
                    }
                }, new Consumer<Throwable>() {
                    // Clearing the flag here as well keeps a failed load from blocking every later
                    // getData.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        //将状态更改为未在更新中
                        isUpdating = false;
                        throwable.printStackTrace();
                        LogCG.e("error : %s", throwable.getMessage());
                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void reverseList() {
        // Reverses the loaded list in place instead of reloading, and flips mOrder so a later
        // getData sorts the same way. For example, order 1 with extra5 values 9, 4, 1 becomes 1,
        // 4, 9 with order 2.
        Collections.reverse(mDownloadEpisodeItemList);
        if (mOrder == 1) {
            mOrder = 2;
        } else {
            mOrder = 1;
        }
        mView.updateOrder(mDownloadEpisodeItemList, mOrder);
    }

    @Override
    public void onEdit() {
        // Each call toggles the mode; while it is on, getData ignores reload requests.
        editable = !editable;

        //更改数据列表中的编辑模式
        for (DownloadEpisodeListItem item : mDownloadEpisodeItemList) {
            item.setSelectedVisible(editable);
        }

        //如果数据模式变更为非编辑模式，把所有的选择全部设置为false，初始化选择状态
        if (!editable) {
            for (DownloadEpisodeListItem item : mDownloadEpisodeItemList) {
                item.setSelected(false);
            }
            selectAll = false;
            mView.updateSelectAllView(selectAll);
        }
        //更改自身的列表项内容
        mView.updateItemsList(mDownloadEpisodeItemList);
        //更改列表底部的编辑显示模式
        mView.showEditor(editable);
    }

    @Override
    public void onSelect(int position, boolean selected) {
        // Positions at or past the end of the list are ignored.
        if (position >= mDownloadEpisodeItemList.size()) {
            return;
        }
        mDownloadEpisodeItemList.get(position).setSelected(selected);
        mView.updateListItem(position);
    }

    @Override
    public void onSelectAll() {
        // The flag flips on each call regardless of the single selections made through onSelect;
        // every item is then set to the new value.
        selectAll = !selectAll;
        //更改列表项的选择全选状态
        for (DownloadEpisodeListItem item : mDownloadEpisodeItemList) {
            item.setSelected(selectAll);
        }
        //更新列表
        mView.updateItemsList(mDownloadEpisodeItemList);
        mView.updateSelectAllView(selectAll);
    }

    @Override
    public void onDelete() {
        List<String> deleteUrls = new ArrayList<>();
        // Kept so the list can be put back when the service fails to delete.
        final List<DownloadEpisodeListItem> itemsBeforeDelete = new ArrayList<>(mDownloadEpisodeItemList);
        // Selected items are removed through the iterator, which avoids the
        // ConcurrentModificationException a for-each removal would throw; their URLs are collected
        // for the service call.
        Iterator<DownloadEpisodeListItem> iterator = mDownloadEpisodeItemList.iterator();

        while (iterator.hasNext()) {
            DownloadEpisodeListItem item = iterator.next();
            if (item.isSelected()) {
                deleteUrls.add(item.getDownloadRecord().getUrl());
                iterator.remove();
            }
        }
        mView.updateItemsList(mDownloadEpisodeItemList);
        // Items are already gone from the local list before the service deletes them; a failed
        // delete puts them back. The request is sent even when deleteUrls is empty.
        MyApplication.getRxDownloadInstance()
                .deleteServiceDownload(deleteUrls, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogCG.e(throwable.getMessage());
                        // Restores the snapshot taken before the removal, so the same item objects
                        // come back in their old order, still marked selected.
                        mDownloadEpisodeItemList.clear();
                        mDownloadEpisodeItemList.addAll(itemsBeforeDelete);
                        // mView is null after onDetach; the list is still restored, but nothing is
                        // redrawn.
                        if (mView != null) {
                            mView.updateItemsList(mDownloadEpisodeItemList);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Success is reported only once the delete has completed.
                        if (mView != null) {
                            mView.showDeleteSuccess();
                        }
                    }
                });
    }

    @Override
    public void pauseServiceDownload(String url) {
        LogCG.d("pause download url %s", url);
        // Both the work and the observing stay on the io thread, because emitted values are
        // discarded; only errors are logged.
        MyApplication.getRxDownloadInstance().pauseServiceDownload(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(mView.<Object>bindToLife()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
                LogCG.e(throwable.toString());
            }
        });
    }

    @Override
    public void serviceDownload(String url) {
        // Uses the same io-only pattern as pauseServiceDownload, with only errors logged.
        MyApplication.getRxDownloadInstance().serviceDownload(url).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).compose(mView.<Object>bindToLife()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(@NonNull Object o) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                throwable.printStackTrace();
                LogCG.e(throwable.toString());
            }
        });
    }

    @Override
    public void onDetach() {
        // Nulls.allNull is given the view and the list; the view field is then cleared, so the
        // null checks in onDelete's callbacks skip the view.
        Nulls.allNull(mView, mDownloadEpisodeItemList);
        mView = null;
    }
}
