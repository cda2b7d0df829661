/*
 * Loads all download records, keeps those whose extra1 equals the video download type, sorts them
 * by extra2 and groups them into category items for the activity. The same list,
 * mDownloadCategoryList, is what onEdit, onSelect, onSelectAll and onDelete change before asking
 * the view to redraw, so positions from the view index straight into it. onDetach nulls mView,
 * which the delete callback checks.
 */
package org.renvirex.www.cgmp.module.video.local_catagory;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.renvirex.www.cgmp.adapter.item.DownloadCategoryListItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.entity.VideoDownloadExtra6Entity;

import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * Groups downloaded video records into one category item per series number (extra2) and runs
 * edit, select and delete over that list.
 */
public class VideoLocalCategoryPresenter implements IVideoLocalCategoryContract.IPresenter {

    private VideoLocalCategoryActivity mView;
    /**
     * Category items in display order; each holds its own list of records.
     */
    private List<DownloadCategoryListItem> mDownloadCategoryList = new ArrayList<>();
    /**
     * True from the start of a load until its onNext or onError runs.
     */
    private boolean isUpdating = false;
    /**
     * Edit mode, toggled by onEdit; items built by getData copy it as their selection-visible
     * state.
     */
    private boolean editable = false;
    /**
     * Select-all state, toggled by onSelectAll and cleared when edit mode ends.
     */
    private boolean selectAll = false;

    public VideoLocalCategoryPresenter(VideoLocalCategoryActivity activity) {
        mView = activity;
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getData(boolean isInit) {
        // Skips while a conversion is still running, or in edit mode, so selections are kept.
        if (isUpdating || editable) return;
        isUpdating = true;
        // Records are read on an io thread, filtered and sorted on a new thread, and grouped on
        // the main thread, where the list and view are changed.
        MyApplication.getRxDownloadInstance().getTotalDownloadRecords().subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .flatMap(new Function<List<DownloadRecord>, ObservableSource<DownloadRecord>>() {
                    @Override
                    public ObservableSource<DownloadRecord> apply(@NonNull List<DownloadRecord> downloadRecords) throws Exception {
                        return Observable.fromIterable(downloadRecords);
                    }
                })
                .filter(new Predicate<DownloadRecord>() {
                    @Override
                    public boolean test(@NonNull DownloadRecord downloadRecord) throws Exception {
                        return RxDownloadHelper.DOWNLOAD_TYPE_VIDEO.equals(downloadRecord.getExtra1());
                    }
                })
                .toSortedList(new Comparator<DownloadRecord>() {
                    @Override
                    public int compare(DownloadRecord downloadRecord, DownloadRecord t1) {
                        // Non-null extra2 values sort in string order before all nulls, and two
                        // nulls tie: extra2 b, null, a, a becomes a, a, b, null.
                        if (downloadRecord.getExtra2() != null && t1.getExtra2() != null)
                            return downloadRecord.getExtra2().compareTo(t1.getExtra2());
                        if (downloadRecord.getExtra2() != null) return -1;
                        if (t1.getExtra2() != null) return 1;
                        return 0;
                    }
                })
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<List<DownloadRecord>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<List<DownloadRecord>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<DownloadRecord> downloadRecords) {
                        List<DownloadCategoryListItem> categoryListForView = new ArrayList<>();
                        List<DownloadRecord> categoryRecords = new ArrayList<>();
                        String extra2 = null;
                        for (DownloadRecord record : downloadRecords) {
                            // Sorting puts equal extra2 values next to each other, so one pass
                            // opens a category each time the value changes: a, a, b gives two
                            // items holding two records and one. A null extra2 opens nothing and
                            // joins the records list already open.
                            if (record.getExtra2() != null && !record.getExtra2().equals(extra2)) {
                                // A new series starts a new category with its own record list.
                                extra2 = record.getExtra2();
                                // The category's title is the parent title in the extra6 of its
                                // first record.
                                VideoDownloadExtra6Entity extra6Entity = RxDownloadHelper.getVideoDownloadExtra6Entity(record.getExtra6());
                                categoryRecords = new ArrayList<>();
                                // New items start unselected and show selection marks only when
                                // editable is set.
                                categoryListForView.add(new DownloadCategoryListItem(categoryRecords, extra6Entity.getParent_title(), editable, false));
                            }
                            categoryRecords.add(record);
                        }
                        // The shared list is refilled in place and then handed to the view.
                        mDownloadCategoryList.clear();
                        mDownloadCategoryList.addAll(categoryListForView);
                        mView.updateCategoryList(mDownloadCategoryList);
                        isUpdating = false;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Clearing the flag lets the next getData try again.
                        isUpdating = false;
                        LogCG.e("error : %s", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onEdit() {
        editable = !editable;
        // Leaving edit mode resets select-all and unselects every item, so the next edit session
        // starts with nothing selected.
        if (!editable) selectAll = false;
        for (DownloadCategoryListItem item : mDownloadCategoryList) {
            item.setSelectedVisible(editable);
            if (!editable) item.setSelected(false);
        }
        mView.updateCategoryList(mDownloadCategoryList);
        mView.showEditor(editable);
        mView.updateSelectAllView(selectAll);
    }

    @Override
    public void onSelect(int position, boolean status) {
        // Positions past the end are ignored.
        if (position >= mDownloadCategoryList.size()) return;
        mDownloadCategoryList.get(position).setSelected(status);
        mView.updateCategoryItem(position);
    }

    @Override
    public void onSelectAll() {
        // Applies one state to every item whatever each had: with two of three selected and
        // selectAll false, a tap selects all three.
        selectAll = !selectAll;
        for (DownloadCategoryListItem item : mDownloadCategoryList) {
            item.setSelected(selectAll);
        }
        mView.updateCategoryList(mDownloadCategoryList);
        mView.updateSelectAllView(selectAll);
    }

    @Override
    public void onDelete() {
        List<String> deleteUrlList = new ArrayList<>();
        // An iterator lets selected items be removed while walking the list without a
        // ConcurrentModificationException.
        Iterator<DownloadCategoryListItem> iterator = mDownloadCategoryList.iterator();
        while (iterator.hasNext()) {
            DownloadCategoryListItem item = iterator.next();
            if (item.isSelected()) {
                for (DownloadRecord record : item.getDownloadRecordList()) {
                    // Every record of a selected category is deleted, by its url.
                    deleteUrlList.add(record.getUrl());
                }
                iterator.remove();
            }
        }
        // The files and records go in the background; the list updates right away and success shows once they are gone.
        MyApplication.getRxDownloadInstance()
                .deleteServiceDownload(deleteUrlList, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Object o) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogCG.e("error : %s", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // mView may have been nulled by onDetach before the deletion finishes.
                        if (mView != null) mView.showDeleteSuccess();
                    }
                });
        mView.updateCategoryList(mDownloadCategoryList);
    }

    @Override
    public void onDetach() {
        // The delete subscription is not bound to the activity's lifecycle, so its callback checks
        // this reference and skips the view once it is null.
        mView = null;
    }
}
