/*
 * Loads the news tab list from the network, syncs it with the local tab table and hands the stored
 * tabs, split by channel type, to NewsFragment.loadData. The pipeline first checks a saved update
 * time to decide whether local rows are wiped. It then turns each remote item into a table row,
 * collects them, writes them through TopTabDaoHelper and reads the table back ordered by index.
 * Both bindUntilEvent steps end the subscription when the fragment is destroyed.
 */
package org.renvirex.www.cgmp.module.news;

import com.blankj.utilcode.util.SPUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.NewsTopTabBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.table.NewsTopTabTable;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.greendao.gen.NewsTopTabTableDao;

public final class NewsPresenter implements INewsContract.IPresenter {

    /**
     * Held as the concrete fragment type because the pipeline needs its bindUntilEvent and
     * loadData.
     */
    private NewsFragment mView;
    private DaoSession mDaoSession;

    public NewsPresenter(NewsFragment mView, DaoSession mDaoSession) {
        this.mView = mView;
        this.mDaoSession = mDaoSession;
    }

    /**
     * 获取数据
     */
    @Override
    public void getData(final boolean isRefresh) {
        RetrofitService.getNewsTopTab()
                .flatMap(new Function<NewsTopTabBean, ObservableSource<NewsTopTabBean.DataBean>>() {
                    @Override
                    public ObservableSource<NewsTopTabBean.DataBean> apply(@NonNull NewsTopTabBean bean) throws Exception {
                        // The saved time defaults to -1, so on a first run the two times differ.
                        // For example, a saved 1200 and a server 1300 deletes all local tab rows
                        // and saves 1300, while equal times keep the rows.
                        if (SPUtils.getInstance().getInt("news_top_update_time", -1)
                                != bean.getUpdatetime()) {
                            //数据有更新，删除所有表中数据，更新updatetime数据
                            TopTabDaoHelper.deleteLocalData(mDaoSession.getNewsTopTabTableDao());
                            SPUtils.getInstance().put("news_top_update_time",bean.getUpdatetime());
                        }
                        // Emits each remote tab separately for the next step.
                        return Observable.fromIterable(bean.getData());
                    }
                })
                .flatMap(new Function<NewsTopTabBean.DataBean, ObservableSource<NewsTopTabTable>>() {
                    @Override
                    public ObservableSource<NewsTopTabTable> apply(@NonNull final NewsTopTabBean.DataBean dataBean) throws Exception {
                        // Every new row gets index 0 and the selected channel type; how existing
                        // rows are merged is decided by insertOrDeleteLocalData.
                        return Observable.just(new NewsTopTabTable(
                                Long.valueOf(dataBean.getId()),
                                dataBean.getModel(),
                                0,
                                dataBean.getTab_title(),
                                Channel.TYPE_MY_CHANNEL
                        ));
                    }
                })
                .toList()
                .toObservable()
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .map(new Function<List<NewsTopTabTable>, List<NewsTopTabTable>>() {
                    @Override
                    public List<NewsTopTabTable> apply(@NonNull List<NewsTopTabTable> newsTopTabTables) throws Exception {
                        // This map runs after observeOn(mainThread), so the insert and the
                        // read-back query run on the main thread.
                        TopTabDaoHelper.insertOrDeleteLocalData(
                                mDaoSession.getNewsTopTabTableDao(),
                                newsTopTabTables
                        );
                        //存入数据库的通道，还是从数据库获取，数据再次确认
                        // In stored index order, so the order set in the channel editor lasts.
                        return mDaoSession.getNewsTopTabTableDao().queryBuilder()
                                .orderAsc(NewsTopTabTableDao.Properties.Index).list();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<List<NewsTopTabTable>>() {
                    @Override
                    public void onNext(@NonNull List<NewsTopTabTable> newsTopTabTables) {
                        // Rows keep the query's index order within each list; any channel type
                        // other than selected counts as unselected.
                        List<NewsTopTabTable> selectedTabs = new ArrayList<>();
                        List<NewsTopTabTable> unselectedTabs = new ArrayList<>();
                        for (int i = 0; i < newsTopTabTables.size(); i++) {
                            NewsTopTabTable table = newsTopTabTables.get(i);
                            if (table.getChannelType().intValue() == Channel.TYPE_MY_CHANNEL){
                                selectedTabs.add(table);
                            } else {
                                unselectedTabs.add(table);
                            }
                        }
                        mView.loadData(selectedTabs, unselectedTabs);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Errors are only logged; loadData is not called, so the fragment's more
                        // button stays inactive.
                        e.printStackTrace();
                        LogCG.e("getData error %s", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }
                });
    }

    /**
     * 获取更多数据
     */
    @Override
    public void getMoreData() {

    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }
}
