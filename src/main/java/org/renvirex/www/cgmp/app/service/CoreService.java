/*
 * Keeps an app-wide clock aligned with the server, runs periodic play-history sync, and refreshes
 * cached startup images. A heartbeat requests server time. On success it sets the static
 * millisecond clock and starts a one-second tick that advances it locally. On failure it retries
 * in 10 seconds and leaves the clock where it is. onCreate fetches the startup config once.
 * onStartCommand sends a heartbeat and schedules the 5-minute history sync. onDestroy disposes the
 * subscriptions and clears both handler queues. The clock fields and handlers are static, so other
 * classes read the time through serverTimeMillis and serverTimeDate.
 */
package org.renvirex.www.cgmp.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.ServerDateBean;
import org.renvirex.www.cgmp.api.bean.StartUpConfigBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.BitmapUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.RadioPlayHistoryDaoHelper;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;

/**
 * 后台服务,用于发送服务器心跳包，及同步各App各项数据
 */
public class CoreService extends Service {


    /**
     * 3,600,000 ms, which is one hour between successful resyncs.
     */
    private static final int TIMER_HEART_BEAT = 1000 * 60 * 60;
    private static final int TIMER_ERROR_HEART_BEAT = 1000 * 10;//10 s
    private static final int TIMER_SERVER_TIME = 1000;
    /**
     * 300,000 ms, which is five minutes between play-history syncs.
     */
    private static final int TIMER_SYNC_PLAY_HISTORY = 5 * 1000 * 60;

    private static final int MSG_HEART_BEAT_TIMER = 100;
    private static final int MSG_SERVER_TIMER = 101;
    private static final int MSG_SERVER_TIMER_INIT = 102;
    private static final int MSG_SYNC_PLAY_HISTORY = 103;

    /**
     * Starts at the device time when the class loads and only changes after a heartbeat succeeds.
     * Writes hold the class lock, and volatile lets readers see the latest value without taking
     * it.
     */
    private static volatile long mCurrentMillis = System.currentTimeMillis();
    private static String mCurrentTime;
    private final String TAG = "CoreService";

    /**
     * Counts one-second ticks so the clock is logged every 300 ticks, about every five minutes.
     */
    private static long _timer_count = 0;
    /**
     * Collects the startup-config subscriptions so onDestroy can dispose them.
     */
    private List<Disposable> mDisposableList;
    /**
     * At most one heartbeat request is tracked. The previous one is disposed before a new one
     * starts.
     */
    private static Disposable mHeartbeatDisposable;

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that initializes this
     * class. Both static handlers share that thread.
     */
    private static Handler HeartbeatHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HEART_BEAT_TIMER:
                    HeartbeatHandler.removeMessages(MSG_HEART_BEAT_TIMER);
                    sendHeartbeatPackage();
                    HeartbeatHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT_TIMER, TIMER_HEART_BEAT);
                    break;
            }
        }
    };

    private static Handler TimerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SERVER_TIMER:
                    synchronized (CoreService.class) {
                        // Advances the server clock by one tick. For example, a synced value of
                        // 1,700,000,000,000 becomes 1,700,000,003,000 after three ticks.
                        mCurrentMillis += 1000;
                    }
                    // Removing pending ticks before reposting folds any duplicate tick chains into
                    // one. A second chain can exist because each successful heartbeat also posts a
                    // tick.
                    TimerHandler.removeMessages(MSG_SERVER_TIMER);
                    TimerHandler.sendEmptyMessageDelayed(MSG_SERVER_TIMER, TIMER_SERVER_TIME);
                    // With a zero offset, TimeUtils formats the current millis value itself.
                    mCurrentTime = TimeUtils.getString(mCurrentMillis, AppConfig.DEFAULT_TIME_PATTERN, 0L, 1);
                    if (_timer_count % 300 == 0)
                        LogCG.d("currMillis %d, currTime %s _timer_count %d%n system_currTime: %s", mCurrentMillis, mCurrentTime, _timer_count, TimeUtils.getNowString());
                    _timer_count++;
                    break;

                case MSG_SYNC_PLAY_HISTORY:
                    TimerHandler.removeMessages(MSG_SYNC_PLAY_HISTORY);
                    // The boolean stored under video_history_log_sync in the log_sync preferences
                    // decides which video sync helper runs. The radio check below works the same
                    // way.
                    if (SPUtils.getInstance(MyApplication.getContext().getString(R.string.log_sync))
                            .getBoolean(MyApplication.getContext().getString(R.string.video_history_log_sync))) {
                        VideoPlayDetailInfoDaoHelper.syncStatusVideoPlayHistory();
                    } else {
                        VideoPlayDetailInfoDaoHelper.syncLoginVideoPlayHistory();
                    }
                    if (SPUtils.getInstance(MyApplication.getContext().getString(R.string.log_sync))
                            .getBoolean(MyApplication.getContext().getString(R.string.radio_history_log_sync))) {
                        RadioPlayHistoryDaoHelper.syncStatusRadioPlayHistory();
                    } else {
                        RadioPlayHistoryDaoHelper.syncLoginRadioPlayHistory();
                    }

                    // Reposting after the sync keeps this running every five minutes until
                    // onDestroy clears the queue.
                    TimerHandler.sendEmptyMessageDelayed(MSG_SYNC_PLAY_HISTORY, TIMER_SYNC_PLAY_HISTORY);
                    break;

            }

        }
    };


    public CoreService() {
        super();
        mDisposableList = new ArrayList<>();
    }

    /**
     * 发送心跳包
     */
    public static void sendHeartbeatPackage() {
        LogCG.v("sendHeartbeatPackage");
        // Clears any queued heartbeat so none fires while this request is in flight. The result
        // callbacks schedule the next one.
        HeartbeatHandler.removeMessages(MSG_HEART_BEAT_TIMER);
        if (mHeartbeatDisposable != null) {
            mHeartbeatDisposable.dispose();
        }
        // Runs the request on the io scheduler. With no observeOn, both callbacks also run there,
        // and they reach the clock through the lock and the handlers.
        mHeartbeatDisposable = RetrofitService.getServerInfo().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Consumer<ServerDateBean>() {
                    @Override
                    public void accept(@NonNull ServerDateBean serverDateBean) throws Exception {

                        if (serverDateBean.getCode() == 1) {

                            ServerDateBean.DataEntity dataEntity = serverDateBean.getData();
                            synchronized (CoreService.class) {
                                // The server timestamp is in seconds. For example, 1,700,000,000
                                // becomes 1,700,000,000,000 ms.
                                mCurrentMillis = dataEntity.getTimestamp() * 1000L;
                            }
                            mCurrentTime = dataEntity.getTime();
                            // The next heartbeat resyncs the clock an hour later.
                            HeartbeatHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT_TIMER, TIMER_HEART_BEAT);
                            // Starts the one-second tick that moves the clock forward between
                            // heartbeats.
                            TimerHandler.sendEmptyMessageDelayed(MSG_SERVER_TIMER, TIMER_SERVER_TIME);

                        } else {
                            LogCG.e("get server time failed! msg : %s", serverDateBean.getMsg());
                            // A response with a code other than 1 retries in 10 seconds.
                            // mCurrentTime is reformatted from the clock as it stands, so readers
                            // still get a string.
                            HeartbeatHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT_TIMER, TIMER_ERROR_HEART_BEAT);

                            mCurrentTime =  TimeUtils.getString(mCurrentMillis, AppConfig.DEFAULT_TIME_PATTERN,0L,1);

                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Network or parse errors follow the same path as a failure code: retry in
                        // 10 seconds and keep the local clock.
                        HeartbeatHandler.sendEmptyMessageDelayed(MSG_HEART_BEAT_TIMER, TIMER_ERROR_HEART_BEAT);
                        mCurrentTime =  TimeUtils.getString(mCurrentMillis, AppConfig.DEFAULT_TIME_PATTERN,0L,1);
                        throwable.printStackTrace();
                        LogCG.e(throwable.toString());
                    }
                });
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogCG.i("now is CoreService onBind()");
        // Returning null means clients cannot bind. The service is used only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        LogCG.i("now is CoreService onCreate()");
        super.onCreate();
        // The startup config is fetched once per service creation, not on every start command.
        getStartupConfig();
    }


    /**
     * Compares the update_time of the startup picture, guide pictures and about entries in the
     * first data element of each config. For each section that differs, it deletes the old local
     * files from IMG_PATH by file name and downloads the new ones. With no old config, it
     * downloads every image. The new config is then written to startup_config.json, which becomes
     * the old config on the next run. An empty new config returns before anything is written.
     */
    public static void updateStartupConfig(StartUpConfigBean newConfigBean, StartUpConfigBean oldConfigBean) {
        LogCG.i("updateStartupConfig entry");
        if (ObjectUtils.isEmpty(newConfigBean)) {
            LogCG.i("newConfig is null");
            return;
        }
        StartUpConfigBean.DataBean newData = newConfigBean.getData().get(0);

        if (ObjectUtils.isNotEmpty(oldConfigBean)) {
            StartUpConfigBean.DataBean oldData = oldConfigBean.getData().get(0);
            if (newData.getStartup_pic().getUpdate_time() != oldData.getStartup_pic().getUpdate_time()) {
                if (ObjectUtils.isNotEmpty(oldData.getStartup_pic().getImage())) {
                    // Only the first startup image is deleted and downloaded.
                    String oldPicName = BitmapUtils.getFileName(oldData.getStartup_pic().getImage().get(0).getImage());
                    FileUtils.delete(AppConfig.IMG_PATH + oldPicName);
                }
                if (ObjectUtils.isNotEmpty(newData.getStartup_pic().getImage())) {
                    BitmapUtils.downloadImg(newData.getStartup_pic().getImage().get(0).getImage());
                }
            }

            if (newData.getGuide_pic().getUpdate_time() != oldData.getGuide_pic().getUpdate_time()) {
                // Stores guide_update as true in the default preferences whenever the guide
                // section's update time changes.
                SPUtils.getInstance().put("guide_update", true);
                if (ObjectUtils.isNotEmpty(oldData.getGuide_pic().getImage())) {

                    for (int i = 0; i < oldData.getGuide_pic().getImage().size(); i++) {
                        String oldPicName = BitmapUtils.getFileName(oldData.getGuide_pic().getImage().get(i).getImage());
                        FileUtils.delete(AppConfig.IMG_PATH + oldPicName);
                    }
                }
                if (ObjectUtils.isNotEmpty(newData.getGuide_pic().getImage())) {
                    for (int i = 0; i < newData.getGuide_pic().getImage().size(); i++) {
                        BitmapUtils.downloadImg(newData.getGuide_pic().getImage().get(i).getImage());
                    }
                }
            }


            if (newData.getAbout().getUpdate_time() != oldData.getAbout().getUpdate_time()) {
                if (ObjectUtils.isNotEmpty(oldData.getAbout().getContent())) {
                    for (int i = 0; i < oldData.getAbout().getContent().size(); i++) {
                        // Each about entry has two files, a QR code and a logo. Both are removed
                        // here and both are downloaded below.
                        String oldPicName = BitmapUtils.getFileName(oldData.getAbout().getContent().get(i).getQr_code());
                        FileUtils.delete(AppConfig.IMG_PATH + oldPicName);
                        String oldLogoName = BitmapUtils.getFileName(oldData.getAbout().getContent().get(i).getLogo());
                        FileUtils.delete(AppConfig.IMG_PATH + oldLogoName);
                    }
                }
                if (ObjectUtils.isNotEmpty(newData.getAbout().getContent())) {

                    for (int i = 0; i < newData.getAbout().getContent().size(); i++) {
                        BitmapUtils.downloadImg(newData.getAbout().getContent().get(i).getQr_code());
                        BitmapUtils.downloadImg(newData.getAbout().getContent().get(i).getLogo());
                    }
                }
            }
        } else {
            if (ObjectUtils.isNotEmpty(newData.getStartup_pic().getImage())) {
                BitmapUtils.downloadImg(newData.getStartup_pic().getImage().get(0).getImage());
            }
            if (ObjectUtils.isNotEmpty(newData.getGuide_pic().getImage())) {
                for (int i = 0; i < newData.getGuide_pic().getImage().size(); i++) {
                    BitmapUtils.downloadImg(newData.getGuide_pic().getImage().get(i).getImage());
                }
            }
            if (ObjectUtils.isNotEmpty(newData.getAbout().getContent())) {

                for (int i = 0; i < newData.getAbout().getContent().size(); i++) {
                    BitmapUtils.downloadImg(newData.getAbout().getContent().get(i).getQr_code());
                    BitmapUtils.downloadImg(newData.getAbout().getContent().get(i).getLogo());
                }
            }
        }
        // Runs on every call that gets past the empty check, even when no section changed.
        FileIOUtils.writeFileFromString(AppConfig.JSON_PATH + "startup_config.json", MyApplication.getGson().toJson(newConfigBean));
    }

    /**
     * Requests the full config set ("all"). On code 1, the cached JSON file is parsed as the old
     * config and handed to updateStartupConfig. A missing or empty file gives null, which leads to
     * a full download.
     */
    private void getStartupConfig() {
        LogCG.i("getStartupConfig entry");

        RetrofitService.getAllStartUpConfig("all").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<StartUpConfigBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Each subscription is kept so onDestroy can dispose it if the request
                        // outlives the service.
                        mDisposableList.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull StartUpConfigBean startUpConfigBean) {

                        if (startUpConfigBean.getCode() == 1) {

                            String configStr = FileIOUtils.readFile2String(AppConfig.JSON_PATH + "startup_config.json");

                            StartUpConfigBean oldConfigBean = null;
                            if (ObjectUtils.isNotEmpty(configStr)) {
                                oldConfigBean = MyApplication.getGson().fromJson(configStr, StartUpConfigBean.class);
                            }
                            updateStartupConfig(startUpConfigBean, oldConfigBean);
                        } else {
                            LogCG.e(startUpConfigBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        throwable.printStackTrace();
                        LogCG.e(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {

        LogCG.i("now is CoreService onDestroy()");
        // Disposing the heartbeat first keeps its callbacks from posting new messages after the
        // queues are cleared below.
        if (mHeartbeatDisposable != null) {
            mHeartbeatDisposable.dispose();
        }
        // The handlers are static, so clearing their queues stops the tick and the sync. After
        // this, serverTimeMillis returns the last value until a new start.
        HeartbeatHandler.removeCallbacksAndMessages(null);
        TimerHandler.removeCallbacksAndMessages(null);
        if (null != mDisposableList) {
            for (int i = 0; i < mDisposableList.size(); i++) {
                mDisposableList.get(i).dispose();
            }
        }
        Nulls.allNull(mDisposableList, HeartbeatHandler, TimerHandler);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LogCG.i("now is CoreService onStartCommand()");
        sendHeartbeatPackage();
        // Every start command posts another sync message without removing earlier ones. The
        // handler removes extras when one fires.
        TimerHandler.sendEmptyMessageDelayed(MSG_SYNC_PLAY_HISTORY, TIMER_SYNC_PLAY_HISTORY);
        return super.onStartCommand(intent, flags, startId);
    }


    /**
     * Server-aligned time in milliseconds. Before the first successful heartbeat it is still the
     * device time taken when the class loaded.
     */
    public static long serverTimeMillis() {
        return mCurrentMillis;
    }

    /**
     * Null until the first heartbeat result or tick sets it.
     */
    public static String serverTimeDate() {
        return mCurrentTime;
    }

}
