/*
 * Sets up process-wide singletons when the app starts. It opens the greenDAO database and builds
 * the Dagger component from that session, the default EventBus and a shared Gson, then configures
 * networking, logging, WeChat, file downloads, image picking and the network-state receiver. Push
 * registration happens only in the main process. Static getters hand these objects to other code
 * and return null until onCreate has run. shutdown undoes the downloader, receiver and executor
 * setup.
 */
package org.renvirex.www.cgmp.app.config;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.imnjh.imagepicker.PickerConfig;
import com.imnjh.imagepicker.SImagePicker;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tianma.netdetector.lib.NetStateChangeReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.app.helper.FavoriteHelper;
import org.renvirex.www.cgmp.app.helper.MySQLiteOpenHelper;
import org.renvirex.www.cgmp.app.my.TaskExecutors;
import org.renvirex.www.cgmp.app.service.DomainDetectService;
import org.renvirex.www.cgmp.app.utils.GlideImageLoader;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.RadioPlayHistoryDaoHelper;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;
import org.renvirex.www.cgmp.db.room.DownloadModelRepository;
import org.renvirex.www.cgmp.di.components.ApplicationComponent;
import org.renvirex.www.cgmp.di.components.DaggerApplicationComponent;
import org.renvirex.www.cgmp.di.modules.ApplicationModule;
import org.renvirex.www.cgmp.greendao.gen.DaoMaster;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

import zlc.season.rxdownload2.RxDownload;

public class MyApplication extends MultiDexApplication {

    private static Gson mGson = new Gson();

    private EventBus mEventBus;

    private static DaoMaster mDaoMaster;

    private static DaoSession mDaoSession;

    @SuppressLint("StaticFieldLeak")
    private static Context sInstance;

    @SuppressLint("StaticFieldLeak")
    private static RxDownload mRxDownload;

    private static DownloadModelRepository mDownloadRepository;

    private static ApplicationComponent sAppComponent;

    private static final String MiPush_APP_ID = "YOUR_MIPUSH_APP_ID";

    private static final String MiPush_APP_KEY = "YOUR_MIPUSH_APP_KEY";

    private static IWXAPI mWxApi = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files must be installed here, before onCreate runs any code whose classes
        // may live in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that static getters such as getAppContext and getRxDownloadInstance
        // already work during the init steps below.
        sInstance = this;

        // The database must exist before _initInjector, because ApplicationModule is built with
        // mDaoSession and mEventBus and would otherwise receive null.
        _initDatabase();

        mEventBus = EventBus.getDefault();

        _initInjector();

        RetrofitService.init();

        _initConfig();

        _initWxLogin();

        _initFileDownloader();
        _initImagePicker();
        _initNetStateReceiver();
        // Push registration, in the main process only.
        if (shouldInit()) {
            MiPushClient.registerPush(this, MiPush_APP_ID, MiPush_APP_KEY);
        }
    }

    /**
     * Returns true only when this process appears in the running list with the package name as its
     * name. A process named, say, "<package>:remote" shares the package but has a different name,
     * so it returns false and skips push registration.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void _initWxLogin() {
        mWxApi = WXAPIFactory.createWXAPI(this, AppConfig.WEIXIN_APP_ID, false);
        // Registers the app ID with WeChat after the API object exists; getWxApi returns this same
        // instance afterwards.
        mWxApi.registerApp(AppConfig.WEIXIN_APP_ID);
    }

    public static IWXAPI getWxApi() {
        return mWxApi;
    }

    private void _initFileDownloader() {
        FileDownloader.setupOnApplicationOnCreate(this);
    }

    public static Context getAppContext() {
        return MyApplication.sInstance;
    }

    private void _initImagePicker() {
        PickerConfig config = new PickerConfig.Builder()
                .setAppContext(this)
                .setImageLoader(new GlideImageLoader())
                .setToolbaseColor(getResources().getColor(R.color.default_toolbar))
                .build();

        SImagePicker.init(config);
    }

    private void initLog() {
        Logger.addLogAdapter(new AndroidLogAdapter());
        LogCG.setLEVEL(6);
    }

    public static ApplicationComponent getAppComponent() {
        return sAppComponent;
    }

    public static Context getContext() {
        return sInstance;
    }

    /**
     * Builds the Dagger graph from this context and the already-created session, bus and Gson, so
     * injected classes share the instances held in the static fields.
     */
    private void _initInjector() {
        sAppComponent = DaggerApplicationComponent
                .builder()
                .applicationModule(new ApplicationModule(this, mDaoSession, mEventBus, mGson))
                .build();
    }

    private void _initDatabase() {
        // Opens or creates the database named "cgmp_db"; DaoMaster wraps the writable connection
        // and newSession yields the one session used by getDaoSession, sync and the injector.
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(this, "cgmp_db", null);
        mDaoMaster = new DaoMaster(helper.getWritableDatabase());

        mDaoSession = mDaoMaster.newSession();
    }

    public static DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public static DaoSession getDaoSession() {
        return mDaoSession;
    }

    private void _initConfig() {
        Utils.init(this);
        initLog();
        AppConfig.init();
        RetrofitService.init();

        // Uses the application context so the started service is not bound to a short-lived
        // component.
        DomainDetectService.start(this.getApplicationContext());
    }

    /**
     * Builds a new repository on every call and overwrites the field, so separate callers get
     * separate instances.
     */
    public static DownloadModelRepository getDownloadModelRepository() {
        mDownloadRepository = new DownloadModelRepository(sInstance);
        return mDownloadRepository;
    }

    /**
     * 获取的是RxDownload的单例
     * @return RxDownload
     */
    public static RxDownload getRxDownloadInstance() {
        // Created on the first call and reused later, set to retry up to 30 times and run one
        // download at a time.
        if (mRxDownload == null) {
            mRxDownload = RxDownload.getInstance(sInstance)
                    .maxRetryCount(30)//最大重试次数
                    .maxDownloadNumber(1);//最大同时下载数
        }
        return mRxDownload;
    }

    private void _initNetStateReceiver() {
        NetStateChangeReceiver.registerReceiver(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Pauses downloads only if RxDownload was ever created, then unregisters the receiver that
     * _initNetStateReceiver registered and stops the shared task executors.
     */
    public static void shutdown() {
        if (mRxDownload != null) {
            mRxDownload.pauseAll();
        }
        NetStateChangeReceiver.unregisterReceiver(sInstance);
        TaskExecutors.shutdownNow();

        System.gc();
    }

    public static Gson getGson() {
        return mGson;
    }

    /**
     * Sends favorites and play history through their helpers; favorites use mDaoSession, so this
     * must run after onCreate has opened the database.
     */
    public static void sync() {
        // 收藏功能同步
        FavoriteHelper.syncFavoriteData(mDaoSession);
        //点播记录同步
        VideoPlayDetailInfoDaoHelper.syncLoginVideoPlayHistory();
        //点播记录同步
        RadioPlayHistoryDaoHelper.syncLoginRadioPlayHistory();
    }

    public static void _initUmeng() {

    }

    private void _preinitUmeng() {

    }
}
