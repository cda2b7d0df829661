/*
 * Loads radio play history rows from the greenDAO table, leaving out rows marked with the delete
 * sync status. It turns them into a list of date header sections, each followed by that day's
 * entries. Loading runs off the main thread, delivers on the main thread and is tied to the view's
 * lifecycle through bindToLife. Results are kept in the inherited mPlayHistorySectionList and
 * pushed to the view with updateItemsList. The isUpdating flag and the inherited mIsEditing flag
 * stop a load from starting while one is running or while the user is selecting rows.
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
import org.renvirex.www.cgmp.db.table.RadioPlayHistoryTable;
import org.renvirex.www.cgmp.entity.PlayHistorySection;
import org.renvirex.www.cgmp.greendao.gen.RadioPlayHistoryTableDao;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.greenrobot.greendao.AbstractDao;

public class RadioPlayHistoryPresenter extends BasePlayHistoryPresenter {

    private RadioPlayHistoryTableDao mHistoryDao;
    private IPlayHistoryContract.IView mView;
    private boolean isUpdating = false;

    public RadioPlayHistoryPresenter(IPlayHistoryContract.IView view,
                                     Context context,
                                     AbstractDao dao
    ) {
        super(view, context, dao, "history_type_radio");
        // The cast assumes the DAO given to the base class is a RadioPlayHistoryTableDao; any
        // other type throws ClassCastException here.
        mHistoryDao = (RadioPlayHistoryTableDao) dao;
        mView = view;
    }

    @Override
    public void getData(boolean isRefresh) {
        LogCG.i("getData isUpdating %s mIsEditing %s", isUpdating, mIsEditing);

        // Skipping loads while editing keeps the list, and with it the selections, from being
        // replaced mid-edit. isUpdating is cleared on both success and error so later calls can
        // load again.
        if (!isUpdating && !mIsEditing) {
            isUpdating = true;
            Observable.fromIterable(mHistoryDao.queryBuilder()
                    .where(RadioPlayHistoryTableDao.Properties.Status.notEq(AppConfig.SYNC_STATUS_DELETE))
                    .list())
                    .toSortedList(new Comparator<RadioPlayHistoryTable>() {
                        @Override
                        public int compare(RadioPlayHistoryTable o1, RadioPlayHistoryTable o2) {
                            // Compares o2 to o1, so rows come out in descending order of their
                            // play-date strings.
                            return o2.getPlayDate().compareTo(o1.getPlayDate());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(mView.<List<RadioPlayHistoryTable>>bindToLife())
                    .subscribe(new Consumer<List<RadioPlayHistoryTable>>() {
                        @Override
                        public void accept(@NonNull List<RadioPlayHistoryTable> tables) throws Exception {
                            List<PlayHistorySection> data = new ArrayList<>();
                            int size = tables.size();
                            String lastDate = null;
                            for (int i = 0; i < size; i++) {
                                RadioPlayHistoryTable t = tables.get(i);
                                long millis = TimeUtils.string2Millis(t.getPlayDate(), AppConfig.DEFAULT_TIME_PATTERN);
                                String curDate = TimeUtils.millis2String(millis, AppConfig.YYYYMMDD_PATTERN);
                                // A header goes in whenever the day changes, so the rows must
                                // already be sorted. Rows on days A, A and B give header A, row,
                                // row, header B, row.
                                if (!curDate.equals(lastDate)) {
                                    // 今天、昨天的分组显示文字，其余显示日期
                                    String headerText = TimeUtils.isToday(millis) ? "今天"
                                            : TimeUtils.isToday(millis + 1000 * 60 * 60 * 24) ? "昨天" : curDate;
                                    PlayHistorySection header = new PlayHistorySection(true, headerText);
                                    data.add(header);
                                    lastDate = curDate;
                                }
                                data.add(new PlayHistorySection(t));
                            }
                            // The shared list is refilled in place, so the same instance reaches
                            // the view each time.
                            mPlayHistorySectionList.clear();
                            mPlayHistorySectionList.addAll(data);
                            mView.updateItemsList(mPlayHistorySectionList);
                            isUpdating = false;
                        }

                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@NonNull Throwable throwable) throws Exception {
                            isUpdating = false;
                            throwable.printStackTrace();
                            LogCG.e("error : %s", throwable.getMessage());
                        }
                    })
            ;

        }
    }


    /**
     * 启动播放页
     *
     * @param context
     * @param catId
     * @param programId
     * @param playPosition
     */
    public void startPlayActivity(Context context, int catId, int programId, long playPosition) {
        LogCG.i("startPlayActivity catId %d, episode %d", catId, programId);
        RadioPlayActivity.activityStart(context, catId, programId, playPosition);
    }

    @Override
    public void onDetach() {
        mPlayHistorySectionList.clear();
        // Clears the section list before handing the view, context and list to Nulls.allNull.
        Nulls.allNull(mView, mContext, mPlayHistorySectionList);
    }

    @Override
    public void getMoreData() {

    }


}
