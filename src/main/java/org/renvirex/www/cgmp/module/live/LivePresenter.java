/*
 * Drives a live TV screen: it loads the channel list and each channel's program schedule from the
 * server, works out which schedule entry is on air by server time, and tells the LiveActivity what
 * to play and from what offset. Channel ids are positions in mLiveChannels and are also the keys
 * of mChannelSchedulesArray; the selected id is saved in SharedPreferences. toggleChannel fetches
 * a schedule, marks the on-air entry through preProcessSchedule, and arms three LiveHandler loops:
 * a 20-minute channel reload, a 5-second program-boundary check and a 15-second player health
 * check. playBack switches mPlayMode to playback, which makes the handler drop every message
 * without re-arming it, until playLive restores live mode and calls toggleChannel again.
 */
package org.renvirex.www.cgmp.module.live;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.LiveChannelItem;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.LiveChannelBean;
import org.renvirex.www.cgmp.api.bean.LiveScheduleBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

public final class LivePresenter implements ILiveContract.IPresenter {

    /**
     * The activity serves as the view and as the Context for preferences, resources and strings;
     * bindUntilEvent(DESTROY) on it ends pending requests when it is destroyed.
     */
    private LiveActivity mView;

    /**
     * A negative currentChannelId restores the channel saved under specified_channel (0 if none).
     * A non-negative id is used and saved. mView must be assigned first, because both preference
     * helpers reach the preferences through it.
     */
    public LivePresenter(LiveActivity liveActivity, Gson mGson, int currentChannelId) {
        this.mView = liveActivity;
        this.mGson = mGson;
        if (currentChannelId < 0) {
            mCurrentChannelId = getSpecifiedChannel();
        } else {
            mCurrentChannelId = currentChannelId;
            setSpecifiedChannel(currentChannelId);
        }
    }

    /**
     * In live mode, playback follows the schedule by server time. In playback mode, one chosen
     * entry plays from offset 0 and the handler loops stop.
     */
    private int mPlayMode = PLAY_MODE_LIVE;
    static final int PLAY_MODE_LIVE = 1000;
    static final int PLAY_MODE_PLAYBACK = 1001;

    /**
     * Once-per-night latch for refreshTheNextDaySchedule. It is set when the early-morning fetch
     * fires and cleared once the time of day is past 00:05:00.
     */
    private boolean hasGotTomorrowSchedule = false;

    /**
     * 本地频道信息
     */
    private final String LOCAL_CHANNEL_BEAN_PATH = AppConfig.DATA_PATH + "live_channel_bean.json";

    /**
     * 频道列表
     */
    private List<LiveChannelItem> mLiveChannels = new ArrayList<>();

    private Gson mGson;

    /**
     * 当前频道
     */
    private int mCurrentChannelId;

    /**
     * 频道以及节表信息
     */
    private SparseArray<List<LiveScheduleBean.DataBean>> mChannelSchedulesArray = new SparseArray<>();

    /**
     * 当前正在播放的节目
     */
    private LiveScheduleBean.DataBean mProgramPlaying;

    /**
     * 当前播放的节目在节表中的位置
     */
    private int mPlayingProgramIndex;

    /**
     * 定时拉取服务器最新节表周期
     */
    private final int PERIOD_GET_SCHEDULE_NET = 20 * 60 * 1000;

    /**
     * 检查服务器时间，延迟播放下一节目的时间间隔
     */
    private final int PERIOD_CHECK_PROGRAM_START_TIME = 5 * 1000;

    /**
     * 播放下一节目的时间间隔
     */
    private final int PERIOD_START_NEXT_PROGRAM = 5 * 1000;

    /**
     * 开始播放下一节目后再次检查的延迟
     */
    private final int PERIOD_CHECK_PROGRAM_START_TIME_PLUS = 60 * 1000;

    private final int CHECK_FIRST_PROGRAM_TIME_THRESHOLD = 30 * 60 * 1000;

    /**
     * Message ids for the three LiveHandler loops: channel and schedule reload, program-boundary
     * check, and player-state check. Most senders call removeMessages first, so restarting a loop
     * does not stack a second pending message of the same id.
     */
    private static final int MSG_GET_SCHEDULE_NET = 1280;
    private static final int MSG_CHECK_PROGRAM_START_TIME = 1281;
    private static final int MSG_CHECK_PLAY_STATE = 1282;

    private static final int PERIOD_CHECK_PLAY_STATE = 15 * 1000;
    /**
     * Counters for the health check. mPlayStateCheckCount is the number of checks since the last
     * reset, mPlayErrorStateCount the failed ones, mFirstErrorMark the check number of the first
     * failure, and mRestartCount the forced restarts since the player was last seen healthy.
     */
    private int mPlayErrorStateCount = 0;
    private int mPlayStateCheckCount = 0;
    private int mFirstErrorMark = 0;
    private int mRestartCount = 0;
    private static final int DELAY_RESUME_PLAY = 60 * 1000;
    private final int PLAY_ERROR_THRESHOLD = 2;
    /**
     * Every request's Disposable is collected in onSubscribe so that onDetach can dispose requests
     * still in flight.
     */
    private List<Disposable> mDisposableList = new ArrayList<>();
    /**
     * LiveHandler reads the presenter through mReference.get() and ignores messages once that
     * returns null.
     */
    private Handler liveHandler = new LiveHandler(this);

    /**
     * Compared with the channel bean's type. Channels of type "live" only get their title
     * refreshed, because the stream is one continuous live URL. Other types get
     * checkNextProgramStartTime, which switches entries. The filler program is always played with
     * type "livevirtual".
     */
    public static final String CHANNEL_TYPE_STOP = "stop";
    static final String CHANNEL_TYPE_LIVE = "live";
    static final String CHANNEL_TYPE_LIVE_VIRTUAL = "livevirtual";
    static final String CHANNEL_TYPE_VIRTUAL = "virtual";

    /**
     * Used for "live" channels: it only updates the on-screen title from the schedule and never
     * changes the stream. Every path re-queues MSG_CHECK_PROGRAM_START_TIME, because the handler
     * does not re-send that message itself.
     */
    private void updateProgramInfo() {
        LogCG.v("updateProgramInfo");
        // In playback mode the schedule is left alone and only the next check is queued.
        if (mPlayMode == PLAY_MODE_PLAYBACK) {
            liveHandler.removeMessages(MSG_CHECK_PROGRAM_START_TIME);
            liveHandler.sendEmptyMessageDelayed(MSG_CHECK_PROGRAM_START_TIME, PERIOD_CHECK_PROGRAM_START_TIME);
            return;
        }

        List<LiveScheduleBean.DataBean> scheduleList = mChannelSchedulesArray.get(mCurrentChannelId);
        // No schedule is cached yet for this channel (not fetched, or the fetch failed), so try
        // again in 5 s.
        if (ObjectUtils.isEmpty(scheduleList)) {
            liveHandler.removeMessages(MSG_CHECK_PROGRAM_START_TIME);
            liveHandler.sendEmptyMessageDelayed(MSG_CHECK_PROGRAM_START_TIME, PERIOD_CHECK_PROGRAM_START_TIME);
            return;
        }
        /**
         * 节表预处理
         */
        preProcessSchedule(scheduleList);
        long currMillis = CoreService.serverTimeMillis();
        // The first branch covers the time after the entry's content has ended but before its slot
        // ends. Example: start 10:00, duration 30 min, end 11:00; at 10:45, 10:30 < 10:45 < 11:00,
        // so the relax title is shown.
        if (mProgramPlaying != null) {
            if (mProgramPlaying.getDuration() + mProgramPlaying.getStartMillis() < currMillis
                    && currMillis < mProgramPlaying.getEndMillis() && mProgramPlaying.getDuration() > 0) {
                mView.liveProgramTitle.setText(mView.getResources().getString(R.string.relax_program));
            } else {
                LogCG.i("program title text to string %s", mView.liveProgramTitle.getText().toString());
                // The title comparison means the schedule list is redrawn only when the on-air
                // entry changes, not on every 5 s tick.
                if (!mProgramPlaying.getTitle().equalsIgnoreCase(mView.liveProgramTitle.getText().toString())) {
                    mView.liveProgramTitle.setText(mProgramPlaying.getTitle());
                    mView.updateSchedule(scheduleList);
                }
            }
        }
        liveHandler.removeMessages(MSG_CHECK_PROGRAM_START_TIME);
        liveHandler.sendEmptyMessageDelayed(MSG_CHECK_PROGRAM_START_TIME, PERIOD_CHECK_PROGRAM_START_TIME);
    }

    /**
     * Keeps the part of the server date-time after the first space and parses it and 00:05:00 with
     * the same pattern, so both are times of day on one base and can be compared. The method runs
     * on every boundary tick, so the latch limits it to one getScheduleNet per night. Example: at
     * 00:03:10 it fetches and sets the latch; later ticks before 00:05 skip; at 00:05:00 the latch
     * clears.
     */
    private void refreshTheNextDaySchedule() {
        String strCurrDateTime = CoreService.serverTimeDate();
        // Server time is not known yet, so nothing can be compared.
        if (ObjectUtils.isEmpty(strCurrDateTime)) {
            return;
        }
        String strCurrTime = strCurrDateTime.substring(strCurrDateTime.indexOf(" ") + 1);
        long currTime = TimeUtils.string2Millis(strCurrTime, AppConfig.HHMMSS_PATTERN_GMT8);
        long referenceTime = TimeUtils.string2Millis("00:05:00", AppConfig.HHMMSS_PATTERN_GMT8);
        if (currTime < referenceTime) {
            LogCG.v("referenceTime %d, currTime %d strCurrTime %s, strCurrDateTime %s",
                    referenceTime, currTime, strCurrTime, strCurrDateTime);
            if (!hasGotTomorrowSchedule) {
                getScheduleNet();
                hasGotTomorrowSchedule = true;
            }
        } else {
            hasGotTomorrowSchedule = false;
        }
    }

    /**
     * 检查到下一个节目的开始时间，播放下一节目或正在播放的插播节目
     * PERIOD_CHECK_PROGRAM_START_TIME 检查下一节目的开始时间的周期
     */
    private void checkNextProgramStartTime() {
        // Used for non-"live" channels, where each schedule entry has its own stream and must be
        // switched to on time.
        LogCG.v("checkNextProgramStartTime");

        if (mPlayMode == PLAY_MODE_PLAYBACK) {
            liveHandler.removeMessages(MSG_CHECK_PROGRAM_START_TIME);
            liveHandler.sendEmptyMessageDelayed(MSG_CHECK_PROGRAM_START_TIME, PERIOD_CHECK_PROGRAM_START_TIME);
            return;
        }

        long currTimeMillis = CoreService.serverTimeMillis();
        /**
         * 检测主持人节目发生变化，切换插播
         */
        if (mProgramPlaying != null
                && mProgramPlaying.getDuration() + mProgramPlaying.getStartMillis() <= currTimeMillis
                && currTimeMillis < mProgramPlaying.getEndMillis() && mProgramPlaying.getDuration() > 0
                && !mView.livePlayer.getOriginalUrl().equals(mLiveChannels.get(mCurrentChannelId).getDataBean().getCut_url())) {
            LogCG.i("Duration() %d StartMillis() %d endMillis %d currMillis %d\noriginalUrl %s\n cutUrl %s",
                    mProgramPlaying.getDuration(), mProgramPlaying.getStartMillis(), mProgramPlaying.getEndMillis(),
                    currTimeMillis, mView.livePlayer.getOriginalUrl(),
                    mLiveChannels.get(mCurrentChannelId).getDataBean().getCut_url());
            playCutProgram(0);
        }

        List<LiveScheduleBean.DataBean> scheduleList = mChannelSchedulesArray.get(mCurrentChannelId);
        if (ObjectUtils.isEmpty(scheduleList)) {
            liveHandler.removeMessages(MSG_CHECK_PROGRAM_START_TIME);
            liveHandler.sendEmptyMessageDelayed(MSG_CHECK_PROGRAM_START_TIME, PERIOD_CHECK_PROGRAM_START_TIME);
            return;
        }

        preProcessSchedule(scheduleList);

        // The first branch matches an entry that started 0 to 5000 ms ago and is not the title on
        // screen. Example: start 12:00:00, now 12:00:03, difference 3000, so it plays.
        for (LiveScheduleBean.DataBean dataBean : scheduleList) {
            if (currTimeMillis - dataBean.getStartMillis() <= PERIOD_START_NEXT_PROGRAM
                    && (currTimeMillis - dataBean.getStartMillis() >= 0)
                    && !dataBean.getTitle().equalsIgnoreCase(mView.liveProgramTitle.getText().toString())) {
                liveHandler.removeCallbacksAndMessages(MSG_CHECK_PROGRAM_START_TIME);
                playProgram(dataBean);
                // The next check is 60 s away; by then the same entry's difference exceeds 5000
                // ms, so it cannot trigger a second time.
                liveHandler.sendEmptyMessageDelayed(MSG_CHECK_PROGRAM_START_TIME, PERIOD_CHECK_PROGRAM_START_TIME_PLUS);
                LogCG.i("节目时间到，准备播放下一节目或插播节目 当前节目: %s  index: %d", dataBean.getTitle(), scheduleList.indexOf(dataBean));
                return;
            } else if (mView.livePlayer.getOriginalUrl().equals(mLiveChannels.get(mCurrentChannelId).getDataBean().getCut_url())
                    && dataBean.getDuration() > 0
                    && dataBean.getDuration() + dataBean.getStartMillis() >= currTimeMillis && currTimeMillis >= dataBean.getStartMillis()) {
                LogCG.i("下一节目时间到，停止插播节目，准备播放下一节目 即将播放: %s  index: %d", dataBean.getTitle(), scheduleList.indexOf(dataBean));
                toggleChannel(mCurrentChannelId, true);
            }
        }
        liveHandler.removeMessages(MSG_CHECK_PROGRAM_START_TIME);
        liveHandler.sendEmptyMessageDelayed(MSG_CHECK_PROGRAM_START_TIME, PERIOD_CHECK_PROGRAM_START_TIME);
    }

    /**
     * 获取节表
     */
    private void getScheduleNet() {
        // Refreshes the current channel's schedule without touching playback. getData uses it
        // while the player is active, and the nightly refresh uses it. channelId is captured so
        // that a reply for a channel the user has since left is dropped rather than cached.
        LogCG.d("getScheduleNet entry");
        if (mPlayMode == PLAY_MODE_PLAYBACK) {
            return;
        }
        final int channelId = mCurrentChannelId;
        final String kbUrl = mLiveChannels.get(channelId).getDataBean().getScedule_url();
        RetrofitService.getLiveSchedule(kbUrl)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<LiveScheduleBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (mDisposableList != null) mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull LiveScheduleBean liveScheduleBean) {
                        // A code other than 1 is only logged; the data list is still processed
                        // below.
                        if (liveScheduleBean.getCode() != 1) {
                            LogCG.e("Get Live Schedule Failed! msg : %s", liveScheduleBean.getMsg());
                        } else {
                            LogCG.i("getScheduleNet success, \nstartTime %s  endTime %s",
                                    liveScheduleBean.getData().get(0).getStarttime(), liveScheduleBean.getData().get(0).getEndtime());
                        }
                        List<LiveScheduleBean.DataBean> data = liveScheduleBean.getData();
                        if (channelId != mCurrentChannelId) {
                            return;
                        }
                        preProcessSchedule(data);
                        mChannelSchedulesArray.put(mCurrentChannelId, data);
                        mView.updateSchedule(data);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        mGetScheduleErrorTimes++;
                        LogCG.e("Error: get live schedule failed! msg : %s, \nmGetScheduleErrorTimes %d, \n kbUrl %s"
                                , e.getMessage(), mGetScheduleErrorTimes, kbUrl);

                        // The counter resets only in onComplete. With a threshold of 3, the first
                        // call plus 3 retries makes at most 4 requests, and the 4th failure shows
                        // the toast. After that the counter stays above 3, so later failures toast
                        // without retrying until some request completes.
                        if (mGetScheduleErrorTimes <= THRESHOLD_GET_SCHEDULE_ERROR_TIMES) {
                            getScheduleNet();
                        } else {
                            ToastUtils.showShort(mView.getString(R.string.live_schedule_error));
                        }
                    }

                    @Override
                    public void onComplete() {
                        mGetScheduleErrorTimes = 0;
                    }
                });
    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getData(final boolean isRefresh) {
        LogCG.i("getData entry");
        RetrofitService.getLiveChannel()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<LiveChannelBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (mDisposableList != null) mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull LiveChannelBean liveChannelBean) {
                        if (liveChannelBean.getCode() != 1) {
                            LogCG.e("failed to get channel data from server, msg : %s", liveChannelBean.getMsg());
                        }
                        LogCG.i("on Next entry");

                        for (int i = 0; i < liveChannelBean.getData().size(); i++) {
                            LiveChannelBean.DataBean data = liveChannelBean.getData().get(i);
                            LogCG.i("title %s, type %s \n live_url %s \n, cut_url %s \n updateTime %d",
                                    data.getTitle(), data.getType(), data.getLive_url(), data.getCut_url(), data.getUpdate_time());
                        }

                        mLiveChannels.clear();
                        // If the remembered index is past the end of the new list, fall back to
                        // channel 0. This is not written to preferences here.
                        if (mCurrentChannelId >= liveChannelBean.getData().size()) {
                            mCurrentChannelId = 0;
                        }
                        for (int i = 0; i < liveChannelBean.getData().size(); i++) {
                            // The flag is true only for the selected channel's item.
                            mLiveChannels.add(new LiveChannelItem(i == mCurrentChannelId, liveChannelBean.getData().get(i)));
                        }
                        mView.updateChannels(mLiveChannels);

                        // 2: 播放中, 1: 准备中, 3: 缓冲中
                        if (mView.livePlayer.getCurrentPlayer().getCurrentState() == 2
                                || mView.livePlayer.getCurrentPlayer().getCurrentState() == 1
                                || mView.livePlayer.getCurrentPlayer().getCurrentState() == 3) {
                            getScheduleNet();
                        } else {
                            toggleChannel(mCurrentChannelId, true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e("Failed to get channel info, msg: %s", e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void refreshChannel() {
        LogCG.d("refreshChannel entry");
        toggleChannel(mCurrentChannelId, false);
    }

    @Override
    public void toggleChannel(int channelId) {
        // User selection: choosing the channel that is already active is ignored.
        toggleChannel(channelId, false);
    }

    /**
     * Failure counters for the automatic retries in getScheduleNet and toggleChannel; each is
     * reset by its request's onComplete.
     */
    private int mGetScheduleErrorTimes = 0;
    private final int THRESHOLD_GET_SCHEDULE_ERROR_TIMES = 3;
    private int mToggleErrorTimes = 0;
    private final int THRESHOLD_TOGGLE_ERROR_TIMES = 3;


    /**
     * Main switching path. It saves the channel, fetches its schedule, caches it under that
     * channel, and, only if the channel is still current, marks the on-air entry, refreshes the
     * view, re-arms all three loops and starts playback. forceToggle skips the same-channel
     * short-circuit and is used for restarts.
     */
    public void toggleChannel(final int channelId, final boolean forceToggle) {
        LogCG.d("toggleChannel entry");
        if (ObjectUtils.isEmpty(mLiveChannels)) {
            return;
        }

        // 2: 播放中, 1: 准备中, 3: 缓冲中
        if (mView.livePlayer.getCurrentPlayer().getCurrentState() == 2
                || mView.livePlayer.getCurrentPlayer().getCurrentState() == 1
                || mView.livePlayer.getCurrentPlayer().getCurrentState() == 3) {
            if (mCurrentChannelId == channelId && !forceToggle) {
                return;
            }
        }

        mCurrentChannelId = channelId;
        setSpecifiedChannel(channelId);
        // channelId indexes mLiveChannels directly, so it must be below the list size.
        LiveChannelBean.DataBean dataBean = mLiveChannels.get(channelId).getDataBean();
        if (dataBean == null) {
            // 频道信息未初始化
            ToastUtils.showShort(R.string.live_channel_error);
            LogCG.e("频道信息未初始化！");
            return;
        }
        final String kbUrl = dataBean.getScedule_url();
        RetrofitService.getLiveSchedule(kbUrl)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<LiveScheduleBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (mDisposableList != null) mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull LiveScheduleBean liveScheduleBean) {

                        if (liveScheduleBean.getCode() != 1) {
                            LogCG.e("Get Live Schedule Failed! msg : %s\n kbUrl %s", liveScheduleBean.getMsg(), kbUrl);
                        } else {
                            LogCG.i("getScheduleNet success, \nstartTime %s  endTime %s",
                                    liveScheduleBean.getData().get(0).getStarttime(), liveScheduleBean.getData().get(0).getEndtime());
                        }

                        List<LiveScheduleBean.DataBean> data = liveScheduleBean.getData();
                        // The same list object is stored and then processed, so for the current
                        // channel the stored entries carry the millis and status set by preProcessSchedule.
                        mChannelSchedulesArray.put(channelId, data);
                        if (channelId != mCurrentChannelId) {
                            return;
                        }
                        preProcessSchedule(data);

                        mView.updateSchedule(data);

                        // Re-arming the loops here is what restarts them after playback mode or
                        // after a restart from the health check.
                        liveHandler.removeMessages(MSG_GET_SCHEDULE_NET);
                        liveHandler.sendEmptyMessageDelayed(MSG_GET_SCHEDULE_NET, PERIOD_GET_SCHEDULE_NET);

                        liveHandler.removeMessages(MSG_CHECK_PROGRAM_START_TIME);
                        liveHandler.sendEmptyMessageDelayed(MSG_CHECK_PROGRAM_START_TIME, PERIOD_CHECK_PROGRAM_START_TIME);

                        liveHandler.removeMessages(MSG_CHECK_PLAY_STATE);
                        liveHandler.sendEmptyMessageDelayed(MSG_CHECK_PLAY_STATE, PERIOD_CHECK_PLAY_STATE);

                        // preProcessSchedule has just set mProgramPlaying. It is null when no
                        // entry's [start, start+duration) covers now, and in that case the filler
                        // plays.
                        if (mProgramPlaying != null) {
                            playProgram(mProgramPlaying);
                        } else {
                            playCutProgram(0);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        mToggleErrorTimes++;
                        LogCG.e("Get Live Schedule Failed! msg : %s, \nmToggleErrorTimes %d, \nkbUrl %s"
                                , e.getMessage(), mToggleErrorTimes, kbUrl);

                        // Same retry limit as getScheduleNet: up to 4 requests, then a toast.
                        if (mToggleErrorTimes <= THRESHOLD_TOGGLE_ERROR_TIMES) {
                            toggleChannel(channelId, forceToggle);
                        } else {
                            ToastUtils.showShort(R.string.live_schedule_error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mToggleErrorTimes = 0;
                    }
                });
    }

    /**
     * Position of the on-air entry in the current schedule. It is also 0 when nothing is on air,
     * because preProcessSchedule resets it to 0.
     */
    public int getmPlayingProgramIndex() {
        return mPlayingProgramIndex;
    }


    /**
     * 计算每个节目是否为现正播放的节目
     */
    private void preProcessSchedule(List<LiveScheduleBean.DataBean> data) {
        LogCG.d("preProcessSchedule entry");
        LogCG.d(data);
        if (data == null) {
            return;
        }
        long currMillis = CoreService.serverTimeMillis();
        mProgramPlaying = null;
        mPlayingProgramIndex = 0;
        for (int i = 0; i < data.size(); i++) {
            LiveScheduleBean.DataBean dataBean = data.get(i);
            long start = TimeUtils.string2Millis(dataBean.getStarttime(), AppConfig.DEFAULT_TIME_PATTERN);
            long end = TimeUtils.string2Millis(dataBean.getEndtime(), AppConfig.DEFAULT_TIME_PATTERN);
            dataBean.setStartMillis(start);
            dataBean.setEndMillis(end);

            // 500: 正在播放, 502: 未播放, 501: 已播放
            if (currMillis >= start && dataBean.getDuration() + start > currMillis) {
                LogCG.d("playing title %s currMillis:%d, start:%d, end: %d\nitem %s"
                        , dataBean.getTitle(), currMillis, start, end, dataBean.toString());
                dataBean.setStatus(500);
            } else if (start > currMillis) {
                dataBean.setStatus(502);
            } else {
                dataBean.setStatus(501);
            }
            if (dataBean.getStatus() == 500) {
                mProgramPlaying = dataBean;
                mPlayingProgramIndex = i;
                LogCG.d("mProgramPlaying %s \n index %d", mProgramPlaying.getTitle(), mPlayingProgramIndex);
            }
        }
    }

    @Override
    public void nextProgram() {
        LogCG.d("nextProgram entry");
        // No schedule is cached for any channel yet.
        if (ObjectUtils.isEmpty(mChannelSchedulesArray)) {
            return;
        }
        List<LiveScheduleBean.DataBean> data = mChannelSchedulesArray.get(mCurrentChannelId);
        preProcessSchedule(data);
        mView.updateSchedule(data);
        if (mProgramPlaying == null) {
            // 未知异常情况
            playCutProgram(5 * 1000);
        } else {
            long millis = CoreService.serverTimeMillis();
            // The on-air entry ends within the next 5 s, so advance to the following entry.
            // Example: end 11:00:00, now 10:59:57, difference 3000, so the next entry plays. After
            // the last entry nothing happens.
            if ((mProgramPlaying.getEndMillis() - millis) <= PERIOD_START_NEXT_PROGRAM
                    && (mProgramPlaying.getEndMillis() - millis) >= 0) {
                LiveScheduleBean.DataBean nextProgram = null;
                if (mPlayingProgramIndex + 1 < data.size()) {
                    nextProgram = data.get(mPlayingProgramIndex + 1);
                }
                if (nextProgram != null) {
                    playProgram(nextProgram);
                    mProgramPlaying = nextProgram;
                    mPlayingProgramIndex++;
                }
            } else if (Math.abs(mProgramPlaying.getStartMillis() - millis) <= PERIOD_START_NEXT_PROGRAM) {
                playProgram(mProgramPlaying);
                mProgramPlaying.setStatus(500);
            } else if (millis < mProgramPlaying.getStartMillis() + mProgramPlaying.getDuration()
                    && millis > mProgramPlaying.getStartMillis()) {
                LogCG.i("currprogram is playing");
            } else {
                playCutProgram(Math.abs(mProgramPlaying.getEndMillis() - millis - PERIOD_START_NEXT_PROGRAM));
            }
        }
    }

    /**
     * @param delay 距离下一节目的时间间隔
     */
    @Override
    public void playCutProgram(long delay) {
        // Builds a one-off entry that is not stored in any schedule, so mProgramPlaying is
        // unchanged. It plays from offset 0 in live mode, with the channel's cut URL as the vod
        // and mp4 source and the channel's live URL as the m3u8 source.
        LogCG.d("playCutProgram entry");
        LiveScheduleBean.DataBean dataBean = new LiveScheduleBean.DataBean();
        LiveChannelBean.DataBean channel = mLiveChannels.get(mCurrentChannelId).getDataBean();
        dataBean.setLocalUrl(null);
        dataBean.setVod_url(channel.getCut_url());
        dataBean.setMp4_url(channel.getCut_url());
        dataBean.setM3u8Url(channel.getLive_url());
        dataBean.setTitle(mView.getResources().getString(R.string.relax_program));
        mView.play(dataBean, 0, CHANNEL_TYPE_LIVE_VIRTUAL, PLAY_MODE_LIVE);
    }

    private void playProgram(final LiveScheduleBean.DataBean playingProgram) {
        // Looks up the download record keyed by the entry's mp4 URL on an io thread and uses a
        // finished local file if one exists. Then, on the main thread, it computes the offset and
        // calls play. When the entry comes from a cached schedule, the setters below change that
        // cached entry.
        LogCG.d("playProgram entry");
        MyApplication
                .getRxDownloadInstance()
                .getDownloadRecord(playingProgram.getMp4_url())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .doOnNext(new Consumer<DownloadRecord>() {
                    @Override
                    public void accept(@NonNull DownloadRecord downloadRecord) throws Exception {
                        // 9995: 已下载完成
                        if (ObjectUtils.isNotEmpty(downloadRecord.getUrl()) && downloadRecord.getFlag() == DownloadFlag.COMPLETED) {
                            String localPath = RxDownloadHelper.getLocalPath(downloadRecord.getSavePath(), downloadRecord.getSaveName());
                            if (FileUtils.isFileExists(localPath)) {
                                // 已下载则播放本地文件
                                playingProgram.setLocalUrl(localPath);
                            }
                        }
                        // In live mode, an entry whose status is not 500 ends the chain with the
                        // marker exception, and onError then forces toggleChannel to resync with
                        // the schedule.
                        if (mPlayMode == PLAY_MODE_LIVE) {
                            if (playingProgram.getStatus() != 500) {
                                throw new Exception(EXCEPTION_ERROR_MODE);
                            }
                            LiveChannelBean.DataBean dataBean = mLiveChannels.get(mCurrentChannelId).getDataBean();
                            playingProgram.setM3u8Url(dataBean.getLive_url());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<DownloadRecord>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        if (mDisposableList != null) mDisposableList.add(d);
                    }

                    @Override
                    public void onNext(@NonNull DownloadRecord downloadRecord) {
                        long currTimeMillis = CoreService.serverTimeMillis();
                        LiveChannelBean.DataBean dataBean = mLiveChannels.get(mCurrentChannelId).getDataBean();
                        String type = dataBean.getType();
                        // Live and livevirtual channels play the channel's live URL. Virtual and
                        // other types keep the entry's own URLs.
                        if (type.equals(CHANNEL_TYPE_LIVE)) {
                            playingProgram.setM3u8Url(dataBean.getLive_url());
                        } else if (type.equals(CHANNEL_TYPE_LIVE_VIRTUAL)) {
                            playingProgram.setM3u8Url(dataBean.getLive_url());
                        } else if (type.equals(CHANNEL_TYPE_VIRTUAL)) {
                            LogCG.i(CHANNEL_TYPE_VIRTUAL);
                        } else {
                            LogCG.i("channel stop");
                        }

                        // The offset joins the program mid-way. Example: start 10:00:00, now
                        // 10:12:30, so the offset is 750000 ms. A future start clamps to 0, and
                        // playback mode always starts at 0.
                        long startMills = currTimeMillis - playingProgram.getStartMillis();
                        if (startMills < 0) startMills = 0;
                        if (mPlayMode == PLAY_MODE_PLAYBACK) {
                            startMills = 0;
                        }
                        mView.play(playingProgram, startMills, type, mPlayMode);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e("error : %s", e.getMessage());
                        ToastUtils.showShort(mView.getString(R.string.no_video_document));

                        // Only the marker triggers a resync; any other error only shows the toast.
                        if (EXCEPTION_ERROR_MODE.equals(e.getMessage())) {
                            toggleChannel(mCurrentChannelId, true);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Message of the exception thrown in playProgram; onError matches it with equals.
     */
    private final String EXCEPTION_ERROR_MODE = "EXCEPTION_ERROR_MODE";


    /**
     * indexOf matches by equals. When currProgram is not in the list, the index is -1, so the
     * first entry is returned. After the last entry the method returns null.
     */
    public LiveScheduleBean.DataBean getNextProgram(List<LiveScheduleBean.DataBean> programs,
                                                    LiveScheduleBean.DataBean currProgram) {
        LogCG.d("getNextProgram entry");
        int currProgramIndex = programs.indexOf(currProgram);
        int nextProgramIndex = currProgramIndex + 1;
        if (nextProgramIndex < programs.size()) {
            return programs.get(nextProgramIndex);
        }
        return null;
    }

    /**
     * 点播节目
     */
    @Override
    public void playBack(@NonNull LiveScheduleBean.DataBean dataBean, int programIndex) {
        LogCG.d("playBack entry");
        if (dataBean == null) {
            return;
        }
        // At least one of the local, vod or mp4 URLs is needed to play the entry on demand.
        if (ObjectUtils.isEmpty(dataBean.getLocalUrl())
                && ObjectUtils.isEmpty(dataBean.getVod_url())
                && ObjectUtils.isEmpty(dataBean.getMp4_url())) {
            ToastUtils.showShort(mView.getString(R.string.no_video_document));
            return;
        }

        liveHandler.removeCallbacksAndMessages(MSG_GET_SCHEDULE_NET);
        // Switching to playback before playProgram makes it skip the on-air status check and start
        // at offset 0. It also makes the handler drop its loops.
        mPlayMode = PLAY_MODE_PLAYBACK;
        // The status swap moves the highlight in the schedule list from the previous entry to the
        // chosen one.
        if (mProgramPlaying != null) {
            mProgramPlaying.setStatus(501);
        }
        dataBean.setStatus(500);
        mProgramPlaying = dataBean;
        mPlayingProgramIndex = programIndex;
        playProgram(dataBean);
        mView.updateSchedule(mChannelSchedulesArray.get(mCurrentChannelId));
        mView.showPlayBack(true);
    }

    /**
     * 恢复播放直播
     */
    @Override
    public void playLive() {
        LogCG.d("playLive entry");
        long currTimeMillis = CoreService.serverTimeMillis();
        // In live mode, on a non-"live" channel, during the gap after the entry's content, only
        // the filler is played. Otherwise live mode is restored before the forced toggle, so
        // playProgram applies the live rules and the loops are re-armed.
        if (mPlayMode == PLAY_MODE_LIVE
                && mProgramPlaying != null
                && !mLiveChannels.get(mCurrentChannelId).getDataBean().getType().equalsIgnoreCase(CHANNEL_TYPE_LIVE)
                && mProgramPlaying.getDuration() > 0
                && (currTimeMillis >= (mProgramPlaying.getStartMillis() + mProgramPlaying.getDuration()))
                && currTimeMillis < mProgramPlaying.getEndMillis()) {
            playCutProgram(0);
        } else {
            mPlayMode = PLAY_MODE_LIVE;
            toggleChannel(mCurrentChannelId, true);
            mView.showPlayBack(false);
        }
    }

    @Override
    public void onDetach() {
        // A null token removes every pending message and callback of all ids before the
        // subscriptions are disposed.
        liveHandler.removeCallbacksAndMessages(null);
        for (int i = 0; i < mDisposableList.size(); i++) {
            if (mDisposableList.get(i) != null) {
                mDisposableList.get(i).dispose();
            }
        }
        Nulls.allNull(mDisposableList, mView, liveHandler);
    }

    private static class LiveHandler extends MyWeakReferenceHandler<LivePresenter> {
        LiveHandler(LivePresenter activity) {
            super(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LivePresenter presenter = mReference.get();
            if (presenter != null) {
                // In playback mode every message is dropped without being re-sent, which stops all
                // three loops until toggleChannel re-arms them.
                if (presenter.mPlayMode == PLAY_MODE_PLAYBACK)
                    return;
                switch (msg.what) {
                    case MSG_GET_SCHEDULE_NET:
                        removeCallbacksAndMessages(MSG_GET_SCHEDULE_NET);
                        // 定时拉取服务器最新数据
                        presenter.getData(false);
                        sendEmptyMessageDelayed(MSG_GET_SCHEDULE_NET, presenter.PERIOD_GET_SCHEDULE_NET);
                        break;
                    case MSG_CHECK_PROGRAM_START_TIME:
                        removeCallbacksAndMessages(MSG_CHECK_PROGRAM_START_TIME);
                        // "live" channels get only the title refresh. Other types get active entry
                        // switching. Both are followed by the nightly schedule check.
                        if (presenter.mLiveChannels.get(presenter.mCurrentChannelId).getDataBean().getType().equals(CHANNEL_TYPE_LIVE)) {
                            presenter.updateProgramInfo();
                        } else {
                            // 检查到下一个节目的开始时间，播放下一节目或正在播放的插播节目
                            presenter.checkNextProgramStartTime();
                        }
                        // 检测到0:05之前时，拉取服务器的第二天节表
                        presenter.refreshTheNextDaySchedule();
                        break;
                    case MSG_CHECK_PLAY_STATE:
                        removeCallbacksAndMessages(MSG_CHECK_PLAY_STATE);
                        presenter.mPlayStateCheckCount++;
                        // State 2 (playing, per the comments above) or 7 counts as healthy and
                        // clears mRestartCount.
                        if (presenter.mView.livePlayer.getCurrentPlayer().getCurrentState() != 2
                                && presenter.mView.livePlayer.getCurrentPlayer().getCurrentState() != 7) {
                            presenter.mPlayErrorStateCount++;
                            LogCG.i("mRestartCount %d", presenter.mRestartCount);
                        } else {
                            presenter.mRestartCount = 0;
                        }
                        if (presenter.mPlayErrorStateCount == 1) {
                            presenter.mFirstErrorMark = presenter.mPlayStateCheckCount;
                        }
                        // 不是连续错误，清除错误次数
                        if (presenter.mPlayStateCheckCount - presenter.mFirstErrorMark + 1 != presenter.mPlayErrorStateCount) {
                            presenter.mPlayStateCheckCount
                                    = presenter.mFirstErrorMark
                                    = presenter.mPlayErrorStateCount
                                    = 0;
                        }
                        // Two consecutive failed checks, about 15 s apart, force a restart while
                        // mRestartCount is at most 2. That allows at most 3 restarts before a
                        // healthy check resets the count.
                        if (presenter.mPlayErrorStateCount >= presenter.PLAY_ERROR_THRESHOLD
                                && presenter.mRestartCount <= 2) {
                            LogCG.w("错误次数 %d 超过上限 %d, 正在恢复直播"
                                    , presenter.mPlayErrorStateCount, presenter.PLAY_ERROR_THRESHOLD);
                            presenter.mPlayStateCheckCount
                                    = presenter.mFirstErrorMark
                                    = presenter.mPlayErrorStateCount
                                    = 0;
                            presenter.mRestartCount++;
                            presenter.toggleChannel(presenter.mCurrentChannelId, true);
                            removeMessages(MSG_CHECK_PLAY_STATE);
                            // Gives the restarted stream 60 s before the next check.
                            // toggleChannel's success path also removes this message and re-sends
                            // it with the 15 s period.
                            sendEmptyMessageDelayed(MSG_CHECK_PLAY_STATE, DELAY_RESUME_PLAY);
                            break;
                        }
                        removeMessages(MSG_CHECK_PLAY_STATE);
                        sendEmptyMessageDelayed(MSG_CHECK_PLAY_STATE, PERIOD_CHECK_PLAY_STATE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private int getSpecifiedChannel() {
        // Reads specified_channel from the private preferences file live_activity, with 0 when
        // absent.
        LogCG.d("getSpecifiedChannel entry");
        return mView.getSharedPreferences("live_activity", Context.MODE_PRIVATE)
                .getInt("specified_channel", 0);
    }

    private void setSpecifiedChannel(int channel) {
        LogCG.d("setSpecifiedChannel entry");
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor editor =
                mView.getSharedPreferences("live_activity", Context.MODE_PRIVATE).edit();
        editor.putInt("specified_channel", channel);
        editor.apply();
    }
}
