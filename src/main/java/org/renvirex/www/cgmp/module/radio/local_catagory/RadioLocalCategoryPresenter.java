/*
 * Turns the stored download records into a list of radio programme categories and runs the
 * category screen's edit mode, selection and deletion. getData reads every record off the main
 * thread, keeps those tagged "radio" and sorts them by extra2. It groups each run of equal extra2
 * values into one DownloadCategoryListItem, titled from the JSON in extra6, and hands the list to
 * the activity on the main thread. onEdit, onSelectAll and onDelete share the editable and
 * selectAll flags, change mDownloadCatagoryList in place and push it back to the view. getData
 * refuses to run while a load is in progress or edit mode is on.
 */
package org.renvirex.www.cgmp.module.radio.local_catagory;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.renvirex.www.cgmp.adapter.item.DownloadCategoryListItem;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.entity.RadioDownloadExtra6Entity;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class RadioLocalCategoryPresenter implements IRadioLocalCatagoryContract.IPresenter {

    /**
     * Held as the concrete activity because getData needs its bindUntilEvent for lifecycle-bound
     * disposal.
     */
    private RadioLocalCategoryActivity mView;
    private Gson mGson;
    private List<DownloadCategoryListItem> mDownloadCatagoryList = new ArrayList<>();
    /**
     * Set at the start of each getData load and cleared only in onNext or onError.
     */
    private boolean isUpdating = false;
    /**
     * While true, getData returns at once, and items built by a load show their checkbox.
     */
    private boolean editable = false;
    private boolean selectAll = false;


    public RadioLocalCategoryPresenter(RadioLocalCategoryActivity activity, Gson gson) {
        mView = activity;
        mGson = gson;
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getData(boolean isInit) {
        // Blocking reloads in edit mode also protects the selection, because a reload builds fresh
        // items whose selection starts as false.
        if(isUpdating||editable) return;//正在下载列表转换为分类列表的过程中不再进行操作。
        isUpdating=true;
        //从数据库获取的下载条目列表转换为分类列表。
        MyApplication.getRxDownloadInstance().getTotalDownloadRecords().subscribeOn(
                Schedulers.io())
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
                        // Calling equals on the literal means a record with a null extra1 is
                        // simply rejected rather than throwing.
                        return "radio".equals(downloadRecord.getExtra1());
                    }
                })
                .toSortedList(new Comparator<DownloadRecord>() {
                    @Override
                    public int compare(DownloadRecord downloadRecord, DownloadRecord t1) {
                        // Records with an extra2 sort ahead of those without, so null-extra2
                        // records fall to the tail; extras "b", null, "a" sort as "a", "b", null.
                        if (downloadRecord.getExtra2() != null && t1.getExtra2() != null)//guard
                            return downloadRecord.getExtra2().compareTo(t1.getExtra2());
                        if (downloadRecord.getExtra2() != null) return -1;
                        if (t1.getExtra2() != null) return 1;
                        return 0;

                    }
                })
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<List<DownloadRecord>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<DownloadRecord> downloadRecords) {
                        List<DownloadCategoryListItem> downloadCagoryListForView = new ArrayList<>();
                        List<DownloadRecord> categoryRecords = new ArrayList<>();
                        String extra2 = null;
                        RadioDownloadExtra6Entity extra6Entity;
                        for (int i = 0, size = downloadRecords.size(); i < size; i++) {
                            DownloadRecord record = downloadRecords.get(i);
                            extra6Entity = mGson.fromJson(record.getExtra6(), RadioDownloadExtra6Entity.class);
                            // A record with a null extra2 starts no group and joins the last group
                            // built; a sorted run of "a", "a", "b" gives two items holding two
                            // records and one record.
                            if (record.getExtra2() == null) {
                            } else if (!record.getExtra2().equals(extra2)) {//发现新节目id构建新的节目下载record列表。
                                extra2 = record.getExtra2();
                                categoryRecords = new ArrayList<>();//避免使用clear（）导致的list清空，被加入到之前节目list的问题。
                                DownloadCategoryListItem downloadCategoryListItem = new DownloadCategoryListItem(categoryRecords, extra6Entity.getParent_title(), editable, false);//edit项标记此刻的选中状态。
                                downloadCagoryListForView.add(downloadCategoryListItem);
                            }
                            categoryRecords.add(record);
                        }
                        // The list is refilled in place rather than reassigned, so the view always
                        // receives the same list object.
                        mDownloadCatagoryList.clear();
                        mDownloadCatagoryList.addAll(downloadCagoryListForView);
                        mView.updateCategoryList(mDownloadCatagoryList);
                        isUpdating=false;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Cleared here as well, so a failed load does not block later calls to
                        // getData.
                        isUpdating=false;
                        e.printStackTrace();
                        LogCG.e("error : %s",e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void onEdit() {
        // Leaving edit mode also clears select-all and every item's selection, so edit mode always
        // starts with nothing checked.
        editable=!editable;
        for (DownloadCategoryListItem item : mDownloadCatagoryList) {
            item.setSelectedVisible(editable);
        }
        if(!editable){
            selectAll=false;
            mView.updateSelectAllView(selectAll);
            for (DownloadCategoryListItem item : mDownloadCatagoryList) {
                item.setSelected(false);
            }
        }
        mView.updateCategoryList(mDownloadCatagoryList);
        mView.showEditor(editable);
    }

    @Override
    public void onSelect(int position, boolean status) {
        if(position>= mDownloadCatagoryList.size()) return;//越位拦截。
        DownloadCategoryListItem item = mDownloadCatagoryList.get(position);
        item.setSelected(status);
        // Only the changed row is redrawn; selectAll is not recomputed from the individual
        // selections.
        mView.updateCategoryItem(position);
    }

    @Override
    public void onSelectAll() {
        // Toggles the flag instead of reading the items; when it was false, every item becomes
        // selected, including those already checked.
        selectAll=!selectAll;
        for (DownloadCategoryListItem item : mDownloadCatagoryList) {
            item.setSelected(selectAll);
        }
        mView.updateCategoryList(mDownloadCatagoryList);
        mView.updateSelectAllView(selectAll);
    }

    @Override
    public void onDelete() {
        List<String> deleteUrlList=new ArrayList<>();
        // Each selected category adds the URLs of all its records; two selected categories of 3
        // and 2 episodes give five URLs and remove two rows.
        Iterator<DownloadCategoryListItem> iterator = mDownloadCatagoryList.iterator();//直接删除而不是重建集合。
        while (iterator.hasNext()){
            DownloadCategoryListItem item = iterator.next();
            if(item.isSelected()){
                List<DownloadRecord> downloadRecordList = item.getDownloadRecordList();
                int size = downloadRecordList.size();
                for (int i = 0; i < size; i++) {
                    deleteUrlList.add(downloadRecordList.get(i).getUrl());
                }
                iterator.remove();
            }
        }
        // The service deletion runs in the background; the list updates right away and the
        // success message waits for its outcome.
        MyApplication.getRxDownloadInstance()
                .deleteServiceDownload(deleteUrlList,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        e.printStackTrace();
                        LogCG.e("error : %s",e.getMessage());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.showDeleteSuccess();
                    }
                });
        mView.updateCategoryList(mDownloadCatagoryList);

    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }
}
