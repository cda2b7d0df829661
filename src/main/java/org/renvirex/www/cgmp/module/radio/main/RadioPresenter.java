/*
 * Loads the radio category tabs for the radio screen and keeps a local table of them in step with
 * the server. getData fetches the category list, clears the table when the server's update time
 * differs from the one saved in shared preferences, turns each category into a row, merges the
 * rows into the table on the main thread, and reads the whole table back. The rows are then split
 * into the user's channels and the rest, each sorted by index, and handed to the view. onDetach
 * drops the view, and the callbacks check for that before touching it.
 */
package org.renvirex.www.cgmp.module.radio.main;

import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.RadioTypeBean;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.table.RadioTopTabTable;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.greendao.gen.RadioTopTabTableDao;

public final class RadioPresenter implements IRadioContract.IPresenter {

    /**
     * Set to null in onDetach; the subscriber callbacks check for null before showing or hiding
     * loading.
     */
    private RadioActivity mView;
    /**
     * Both the merge and the read-back in getData go through this DAO, and getDbDao hands out the
     * same instance.
     */
    private RadioTopTabTableDao mDbDao;

    public RadioPresenter(RadioActivity view, RadioTopTabTableDao dao) {
        mView = view;
        mDbDao = dao;
    }

    public RadioTopTabTableDao getDbDao() {
        return mDbDao;
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
        mView = null;
    }

    @Override
    public void getData(final boolean isRefresh) {
        // isRefresh only decides whether the loading view is shown; the fetch, merge and read-back
        // run the same either way. The chain binds to mView's lifecycle, so getData needs an
        // attached view.
        RetrofitService.getRadioType()
                .flatMap(new Function<RadioTypeBean, ObservableSource<RadioTypeBean.DataBean>>() {
                    @Override
                    public ObservableSource<RadioTypeBean.DataBean> apply(@NonNull RadioTypeBean radioTypeBean) throws Exception {

                        // A missing saved value reads as -1, so on first run any other server time
                        // counts as a change: saved -1, server 20 clears the table and saves 20.
                        // Equal times keep the existing rows as they are.
                        if (SPUtils.getInstance().getInt("radio_top_update_time", -1) !=
                                radioTypeBean.getUpdatetime()) {
                            TopTabDaoHelper.deleteLocalData(mDbDao);
                            SPUtils.getInstance().put("radio_top_update_time", radioTypeBean.getUpdatetime());
                        }
                        return Observable.fromIterable(radioTypeBean.getData());
                    }
                })
                .flatMap(new Function<RadioTypeBean.DataBean, ObservableSource<RadioTopTabTable>>() {
                    @Override
                    public ObservableSource<RadioTopTabTable> apply(@NonNull RadioTypeBean.DataBean dataBean) throws Exception {
                        // Each fetched row gets index 0 and the my-channel type; the merge decides
                        // what the table keeps.
                        RadioTopTabTable table = new RadioTopTabTable(dataBean.getId(),
                                0,
                                dataBean.getTitle(),
                                Channel.TYPE_MY_CHANNEL);

                        return Observable.just(table);
                    }
                })
                .toList()
                .toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<RadioTopTabTable>, List<RadioTopTabTable>>() {
                    @Override
                    public List<RadioTopTabTable> apply(@NonNull List<RadioTopTabTable> radioTopTabTables) throws Exception {
                        TopTabDaoHelper.insertOrDeleteLocalData(mDbDao, radioTopTabTables);
                        // Returns every row in the table, not only the ones just fetched, so the
                        // view sees the merged state.
                        return mDbDao.queryBuilder().list();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<List<RadioTopTabTable>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<List<RadioTopTabTable>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Refreshes skip the loading view.
                        if (!isRefresh && mView != null)
                            mView.showLoading();
                    }

                    @Override
                    public void onNext(@NonNull List<RadioTopTabTable> radioTopTabTables) {

                        List<RadioTopTabTable> topList = new ArrayList<>();
                        List<RadioTopTabTable> otherList = new ArrayList<>();

                        // Rows of the my-channel type go to the top list; every other type goes to
                        // the second list.
                        for (int i = 0; i < radioTopTabTables.size(); i++) {
                            RadioTopTabTable table = radioTopTabTables.get(i);
                            if (table.getChannelType() == Channel.TYPE_MY_CHANNEL) {
                                topList.add(table);
                            } else {
                                otherList.add(table);
                            }
                        }
                        // Ascending by index; Collections.sort is stable, so rows with equal
                        // index, such as several fresh rows at 0, keep the order the query
                        // returned.
                        Collections.sort(topList,
                                new Comparator<RadioTopTabTable>() {
                                    public int compare(RadioTopTabTable arg0, RadioTopTabTable arg1) {
                                        return arg0.getIndex() - arg1.getIndex();
                                    }
                                });
                        Collections.sort(otherList,
                                new Comparator<RadioTopTabTable>() {
                                    public int compare(RadioTopTabTable arg0, RadioTopTabTable arg1) {
                                        return arg0.getIndex() - arg1.getIndex();
                                    }
                                });

                        mView.loadData(topList, otherList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                        // Errors only hide the loading view; loadData is not called.
                        if (mView != null)
                            mView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                        if (mView != null)
                            mView.hideLoading();

                    }
                });
    }

    @Override
    public void getMoreData() {

    }
}
