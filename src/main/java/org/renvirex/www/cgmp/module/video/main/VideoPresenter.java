/*
 * Loads the video category tabs. It fetches the remote list and clears the local rows when the
 * server's update time differs from the one stored in SharedPreferences. It then merges the
 * fetched tabs into the tab table, reads every row back, and hands them to the activity split by
 * channel type and sorted by index. The Rx chain emits a single list after all tabs are collected,
 * and its subscription ends when the activity is destroyed. The activity also uses the held DAO to
 * save channel edits.
 */
package org.renvirex.www.cgmp.module.video.main;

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
import org.renvirex.www.cgmp.api.bean.VideoTypeBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.TopTabDaoHelper;
import org.renvirex.www.cgmp.db.table.VideoTopTabTable;
import org.renvirex.www.cgmp.entity.Channel;
import org.renvirex.www.cgmp.greendao.gen.VideoTopTabTableDao;

public final class VideoPresenter implements IVideoContract.IPresenter {

    /**
     * Used both to deliver results and to tie the request's lifetime to the activity's.
     */
    private VideoActivity mView;
    private VideoTopTabTableDao mDbDao;

    public VideoPresenter(VideoActivity view, VideoTopTabTableDao dbDao) {
        this.mView = view;
        this.mDbDao = dbDao;
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }

    @Override
    public void getData(boolean isRefresh) {
        RetrofitService.getVideoTypeList().
                flatMap(new Function<VideoTypeBean, ObservableSource<VideoTypeBean.DataBean>>() {
                    @Override
                    public ObservableSource<VideoTypeBean.DataBean> apply(@NonNull VideoTypeBean videoTypeBean) throws Exception {
                        //使用updatetime字段来判断是否有更新
                        //如果没有更新就使用本地数据
                        //这个是网络获取的时间
                        if (!(SPUtils.getInstance().getInt("video_top_update_time", -1) == videoTypeBean.getUpdatetime())) {
                            //将原来的本地数据全部删除
                            TopTabDaoHelper.deleteLocalData(mDbDao);
                            SPUtils.getInstance().put("video_top_update_time", videoTypeBean.getUpdatetime());

                        }
                        // Each fetched category becomes its own emission for the next step.
                        return Observable.fromIterable(videoTypeBean.getData());
                    }
                }).
                flatMap(new Function<VideoTypeBean.DataBean, ObservableSource<VideoTopTabTable>>() {
                    @Override
                    public ObservableSource<VideoTopTabTable> apply(@NonNull VideoTypeBean.DataBean dataBean) throws Exception {
                        // Each new row starts as a shown channel at index 0.
                        return Observable.just(new VideoTopTabTable(Long.valueOf(dataBean.getId()), 0, dataBean.getTitle(), Channel.TYPE_MY_CHANNEL));
                    }
                }).toList().toObservable().
                unsubscribeOn(Schedulers.io()).//在 io 线程取消订阅
                observeOn(AndroidSchedulers.mainThread()).//下面的变化将在主线程完成
                //将新获取的数据插入数据库中
                map(new Function<List<VideoTopTabTable>, List<VideoTopTabTable>>() {
                    // Runs after observeOn(mainThread), so the database merge and loadAll happen
                    // on the main thread. Because toList runs earlier in the chain, the merge
                    // happens once per fetch and not once per tab.
                    @Override
                    public List<VideoTopTabTable> apply(@NonNull List<VideoTopTabTable> list) throws Exception {
                        //插入新增的频道，删除不在网络上获取到的本地频道（list本来为新获取的频道数据）
                        TopTabDaoHelper.insertOrDeleteLocalData(mDbDao, list);//更新新数据到本地
                        //进入下一步
                        return mDbDao.loadAll();
                    }
                }).
                observeOn(AndroidSchedulers.mainThread()).
                compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).//设定RxLifecycle在 activity destroy时自动断开订阅，不需要手动调用
                subscribe(new Observer<List<VideoTopTabTable>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<VideoTopTabTable> videoTopTabs) {
                        //将数据定性，分为显示中和隐藏中
                        List<VideoTopTabTable> selectedTabs = new ArrayList<>();
                        List<VideoTopTabTable> unSelectedTabs = new ArrayList<>();
                        // Any channel type other than shown goes to the hidden list.
                        for (int i = 0; i < videoTopTabs.size(); i++) {
                            VideoTopTabTable bean = videoTopTabs.get(i);
                            if (bean.getChannelType() == Channel.TYPE_MY_CHANNEL) {//显示中的
                                selectedTabs.add(bean);
                            } else {//隐藏的
                                unSelectedTabs.add(bean);
                            }
                        }
                        //按 index 排序
                        Collections.sort(selectedTabs, new Comparator<VideoTopTabTable>() {
                            @Override
                            public int compare(VideoTopTabTable o1, VideoTopTabTable o2) {
                                // Example: indices 2 and 5 give -3, so the index-2 tab comes
                                // first; tabs with equal indices keep their database order because
                                // Collections.sort is stable.
                                return o1.getIndex() - o2.getIndex();
                            }
                        });
                        Collections.sort(unSelectedTabs, new Comparator<VideoTopTabTable>() {
                            @Override
                            public int compare(VideoTopTabTable o1, VideoTopTabTable o2) {
                                return o1.getIndex() - o2.getIndex();
                            }
                        });

                        // Called on the main thread, since loadData updates the pager adapter.
                        mView.loadData(selectedTabs, unSelectedTabs);//将数据传递给view
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network and database failures are only logged and the view is not told,
                        // so on a first load mFinishLoad stays false and the more-tabs button
                        // stays inactive.
                        e.printStackTrace();
                        LogCG.e("getData error %s", e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public VideoTopTabTableDao getmDbDao() {
        // Exposed so the activity can save channel edits through the same DAO.
        return mDbDao;
    }
}
