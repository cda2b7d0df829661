/*
 * Loads the video play history from the greenDAO table, keeping only records whose status is not
 * the delete status. It sorts the records newest first, groups them into day sections headed by
 * header rows, and pushes the result to the view. The isUpdating flag and the inherited mIsEditing
 * flag block new loads. The shared mPlayHistorySectionList and mContext come from
 * BasePlayHistoryPresenter.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.table.VideoPlayDetailInfoTable;
import org.renvirex.www.cgmp.entity.PlayHistorySection;
import org.renvirex.www.cgmp.greendao.gen.VideoPlayDetailInfoTableDao;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;
import org.greenrobot.greendao.AbstractDao;

public class VideoPlayHistoryPresenter extends BasePlayHistoryPresenter {
    private VideoPlayDetailInfoTableDao mHistoryDao;
    private IPlayHistoryContract.IView mView;
    /**
     * True from the start of a query until its success or error handler runs, which stops
     * overlapping loads.
     */
    private boolean isUpdating = false;

    public VideoPlayHistoryPresenter(IPlayHistoryContract.IView view,
                                     Context context,
                                     AbstractDao dao) {
        super(view,
                context,
                dao,
                "history_type_video");
        // The dao must be a VideoPlayDetailInfoTableDao; any other type throws ClassCastException
        // here.
        mHistoryDao = (VideoPlayDetailInfoTableDao) dao;
        mView = view;
    }


    @Override
    public void getData(boolean isAdd) {
        LogCG.i("getData isUpdating %s mIsEditing %s", isUpdating, mIsEditing);
        // Loads are also skipped during editing, so the list is not replaced under the user's
        // selection.
        if (isUpdating || mIsEditing) {
            return;
        }
        isUpdating = true;
        // Status 10000 marks deleted records
        Observable.fromIterable(mHistoryDao.queryBuilder()
                .where(VideoPlayDetailInfoTableDao.Properties.Status.notEq(AppConfig.SYNC_STATUS_DELETE))
                .list())
                .toSortedList(new Comparator<VideoPlayDetailInfoTable>() {
                    @Override
                    public int compare(VideoPlayDetailInfoTable dataTable,
                                       VideoPlayDetailInfoTable dataTable2) {
                        // Compares the playDate strings in reverse order, so lexically larger
                        // strings come first, which puts later times first for a year-first
                        // pattern.
                        return dataTable2.getPlayDate().compareTo(dataTable.getPlayDate());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindToLife())
                .subscribe(new Consumer<List<VideoPlayDetailInfoTable>>() {
                    @Override
                    public void accept(@NonNull List<VideoPlayDetailInfoTable> dataTables) throws Exception {
                        List<PlayHistorySection> list = new ArrayList<>();
                        // Starting from null guarantees that the first record always gets a
                        // header.
                        String oldDate = null;
                        for (int i = 0, size = dataTables.size(); i < size; i++) {
                            VideoPlayDetailInfoTable dataTable = dataTables.get(i);
                            // Parses each playDate to millis and reformats it as a day string;
                            // because the list is sorted, records from the same day are adjacent
                            // and share one header.
                            long time = TimeUtils.string2Millis(dataTable.getPlayDate(),
                                    AppConfig.DEFAULT_TIME_PATTERN);
                            String date = TimeUtils.millis2String(time,
                                    AppConfig.YYYYMMDD_PATTERN);
                            if (!date.equals(oldDate)) {
                                // add header
                                String headerType;
                                // A record played at 09:00 yesterday plus 24 hours falls today, so
                                // its header is 昨天 (yesterday); a record from today gets 今天
                                // (today), and older days get the date string.
                                if (TimeUtils.isToday(time)) {
                                    headerType = "今天";
                                } else if (TimeUtils.isToday(time + 24 * 3600 * 1000)) {
                                    headerType = "昨天";
                                } else {
                                    headerType = date;
                                }
                                list.add(new PlayHistorySection(true, headerType));
                                oldDate = date;
                            }

                            // add data
                            list.add(new PlayHistorySection(dataTable));
                        }
                        // Clears and refills the base-class list in place instead of assigning a
                        // new one.
                        mPlayHistorySectionList.clear();
                        mPlayHistorySectionList.addAll(list);
                        mView.updateItemsList(mPlayHistorySectionList);
                        // The error handler also resets this flag, so a failed query does not
                        // block later loads.
                        isUpdating = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        isUpdating = false;
                        throwable.printStackTrace();
                        LogCG.e("error : %s", throwable.getMessage());
                    }
                });
    }

    /**
     * Left empty: there is no paging, and getData always loads the whole table.
     */
    @Override
    public void getMoreData() {

    }


    @Override
    public void startPlayActivity(Context context, int cateId, int position) {
        LogCG.i("startPlayActivity catId %d, episode %d", cateId, position);
        // Starts playback with the presenter's mContext rather than the context argument.
        VideoGsyPlayActivity.activityStart(
                mContext,
                cateId,
                position);
    }

    @Override
    public void onDetach() {
        // Empties the shared section list before the references are passed to Nulls.allNull.
        mPlayHistorySectionList.clear();
        Nulls.allNull(mView, mContext, mPlayHistorySectionList);
    }

}
