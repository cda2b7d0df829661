/*
 * Loads the downloaded episodes of one album and handles their order, edit mode, selection and
 * deletion for the list activity. getData fetches download records on an io thread and sorts them
 * by the number in extra5, following mOrder. It then replaces the contents of
 * mDownloadEpisodeItemList on the main thread. Every other method changes that same list in place
 * and hands it back to the view. mOrder, editable and selectAll are shared between calls. After
 * onDetach, mView is null, and only the delete callbacks check for that.
 */
package org.renvirex.www.cgmp.module.radio.local_items;

import android.content.Context;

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
import java.util.Iterator;
import java.util.List;

import org.renvirex.www.cgmp.adapter.item.DownloadEpisodeListItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class RadioLocalItemsPresenter implements IRadioLocalItemsContract.IPresenter {

    private RadioLocalItemsActivity mView;
    /**
     * Album number passed to getDownloadRecordsByCatNum to pick which records load.
     */
    private String mAlbumNum;

    /**
     * This single list instance is refilled in place and passed to the view on every update.
     */
    private List<DownloadEpisodeListItem> mDownloadEpisodeItemList = new ArrayList<>();

    /**
     * Blocks overlapping loads. Both the success handler and the error handler reset it.
     */
    private boolean isUpdating = false;

    /**
     * 1 sorts by extra5 descending, and any other value sorts ascending. reverseList switches it
     * between 1 and 2.
     */
    private int mOrder = 1;

    /**
     * While true, getData does nothing, so a reload cannot wipe the user's current selections.
     */
    private boolean editable = false;

    /**
     * Select-all toggle state, also shown by the view through updateSelectAllView.
     */
    private boolean selectAll = false;

    public RadioLocalItemsPresenter(RadioLocalItemsActivity view, String albumNum) {

        mView = view;
        mAlbumNum = albumNum;

    }

    @Override
    public void getData(boolean init) {
        if (isUpdating || editable) {
            return;
        }
        isUpdating = true;

        MyApplication.getRxDownloadInstance().getDownloadRecordsByCatNum(mAlbumNum)
                .subscribeOn(Schedulers.io())
                .flatMap((Function<List<DownloadRecord>, ObservableSource<DownloadRecord>>) downloadRecords -> Observable.fromIterable(downloadRecords))
                .toSortedList((downloadRecord, other) -> {
                    // Example: extra5 values "3" and "7" with mOrder 1 give 7-3=4 > 0, so record 3
                    // sorts after record 7 (descending). A non-numeric extra5 makes parseInt
                    // throw, which reaches the error consumer.
                    if (mOrder == 1) {
                        return Integer.parseInt(other.getExtra5()) - Integer.parseInt(downloadRecord.getExtra5());
                    } else {
                        return Integer.parseInt(downloadRecord.getExtra5()) - Integer.parseInt(other.getExtra5());
                    }
                })
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<List<DownloadRecord>>() {
                    @Override
                    public void accept(@NonNull List<DownloadRecord> downloadRecords) throws Exception {
                        List<DownloadEpisodeListItem> itemList = new ArrayList<>();
                        for (int i = 0; i < downloadRecords.size(); i++) {
                            DownloadRecord record = downloadRecords.get(i);
                            // New items take the current edit flag for checkbox visibility and
                            // always start unselected. The title is read from the record's extra6.
                            itemList.add(new DownloadEpisodeListItem(record, RxDownloadHelper.getRadioDownloadExtra6Entity(record.getExtra6()).getTitle(), editable, false));
                        }

                        // The list is cleared and refilled instead of replaced, so references
                        // already given to the view stay valid.
                        mDownloadEpisodeItemList.clear();
                        mDownloadEpisodeItemList.addAll(itemList);
                        mView.updateItemsList(mDownloadEpisodeItemList);

                        isUpdating = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Reset on failure too, otherwise no later getData call could run.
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
    public void startPlayActivity(Context context, int position, int catNum) {

    }

    @Override
    public void reverseList() {
        // The list is reversed in place instead of reloaded. Flipping mOrder keeps the next
        // getData sort in line with what is shown: a descending list with mOrder 1 becomes
        // ascending with mOrder 2.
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
        editable = !editable;
        for (DownloadEpisodeListItem listItem : mDownloadEpisodeItemList) {
            listItem.setSelectedVisible(editable);
        }

        // Leaving edit mode clears every selection and the select-all flag, so the next edit
        // session starts with nothing selected.
        if (!editable) {
            for (DownloadEpisodeListItem listItem : mDownloadEpisodeItemList) {
                listItem.setSelected(false);
            }
            selectAll = false;
            mView.updateSelectAllView(selectAll);

        }

        mView.updateItemsList(mDownloadEpisodeItemList);
        mView.showEditor(editable);
    }

    @Override
    public void onSelect(int position, boolean isSelected) {
        // Positions past the end are ignored. There is no lower-bound check.
        if (position >= mDownloadEpisodeItemList.size()) {
            return;
        }

        mDownloadEpisodeItemList.get(position).setSelected(isSelected);
        mView.updateListItem(position);
    }

    @Override
    public void onSelectAll() {
        // The toggle ignores individual picks. With two of five items selected and selectAll
        // false, one tap selects all five, and the next tap clears all five.
        selectAll = !selectAll;
        for (DownloadEpisodeListItem listItem : mDownloadEpisodeItemList) {
            listItem.setSelected(selectAll);
        }

        mView.updateItemsList(mDownloadEpisodeItemList);

        mView.updateSelectAllView(selectAll);
    }

    @Override
    public void onDelete() {
        List<String> urls = new ArrayList<>();
        // Kept so the list can be put back when the service fails to delete.
        final List<DownloadEpisodeListItem> itemsBeforeDelete = new ArrayList<>(mDownloadEpisodeItemList);

        // An iterator is used so items can be removed while looping without a
        // ConcurrentModificationException.
        Iterator<DownloadEpisodeListItem> it = mDownloadEpisodeItemList.iterator();
        while (it.hasNext()) {
            DownloadEpisodeListItem listItem = it.next();
            if (listItem.isSelected()) {
                urls.add(listItem.getDownloadRecord().getUrl());
                it.remove();
            }
        }
        mView.updateItemsList(mDownloadEpisodeItemList);

        // The items are already out of the local list. The call runs in the background; a failed
        // delete puts them back.
        MyApplication.getRxDownloadInstance()
                .deleteServiceDownload(urls, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            LogCG.d("删除成功");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            LogCG.e(throwable.getMessage());
                            // Restores the snapshot. It holds the same item objects, so their
                            // selected flags come back as they were.
                            mDownloadEpisodeItemList.clear();
                            mDownloadEpisodeItemList.addAll(itemsBeforeDelete);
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
        // Both subscribing and observing use io, so the callbacks never run on the main thread.
        // Only errors are acted on, by logging them.
        MyApplication.getRxDownloadInstance()
                .pauseServiceDownload(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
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

    @Override
    public void serviceDownload(String url) {
        // Same threading as pauseServiceDownload. Results are ignored and errors are logged.
        MyApplication.getRxDownloadInstance()
                .serviceDownload(url)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<Object>() {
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


    @Override
    public void onDetach() {
        Nulls.allNull(mView, mDownloadEpisodeItemList);
        // After this, methods that use mView without a null check, such as getData or onEdit,
        // would throw.
        mView = null;
    }
}
