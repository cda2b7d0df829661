// Stand-in for the device that hosts the app, for what Robolectric does not do by itself:
// - it binds the services the app binds (its PlaybackService, and FileDownloader's in its default
//   separate-process mode), since Robolectric creates no bound service;
// - its media player plays any source the app gives it (Robolectric's plays only sources it was
//   told about), each one minute long unless a test gives it another length;
// - its external storage is mounted (Robolectric reports it removed), so the app's files stay in
//   Robolectric's sandbox;
// - it is connected to Wi-Fi (Robolectric's device has its Wi-Fi switched on but uses mobile data);
// - each run of the program is a new process: Robolectric keeps classes loaded from one run to the
//   next while it gives each a new application, database and preferences, so the static state
//   that the app and the library stand-ins keep is dropped after a run (endProcess) and the
//   helpers that captured the application's database when first loaded get this run's (startProcess).
package org.renvirex.www.cgmp.host;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tianma.netdetector.lib.NetStateChangeReceiver;

import org.greenrobot.eventbus.EventBus;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.my.TaskExecutors;
import org.renvirex.www.cgmp.app.receiver.MusicPlayerStatusReceiver;
import org.renvirex.www.cgmp.db.dao.RadioPlayHistoryDaoHelper;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;
import org.renvirex.www.cgmp.db.room.DownloadRoomDatabase;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.radio.music_player.PlaybackService;
import org.renvirex.www.cgmp.module.radio.music_player.Player;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zlc.season.rxdownload2.RxDownload;

import static org.robolectric.Shadows.shadowOf;

public class Host {

    private static final Map<Class<?>, ServiceController<?>> BOUND = new HashMap<>();

    /**
     * Call once the application of this run exists.
     */
    public static void startProcess() {
        // Glide's engine keeps its running loads, whose answers a finished run's looper never delivers.
        // It is dropped here, not at endProcess: a late answer of the finished run may still lay out
        // a list while the next application is made, before its package is known to Glide.
        ReflectionHelpers.setStaticField(Glide.class, "glide", null);
        ReflectionHelpers.setStaticField(VideoPlayDetailInfoDaoHelper.class, "mDaoSession", MyApplication.getDaoSession());
        ReflectionHelpers.setStaticField(RadioPlayHistoryDaoHelper.class, "mDaoSession", MyApplication.getDaoSession());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        bind(PlaybackService.class);
        bind(FileDownloadService.SeparateProcessService.class);
        // That service runs in its own process on a device; here it shares the app's, so its
        // messages go straight to the app side's receiver.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /**
     * Call when the run is over, before the next application is created.
     */
    public static void endProcess() {
        // The bound services end with the process (PlaybackService releases the shared player).
        for (ServiceController<?> service : BOUND.values()) service.destroy();
        BOUND.clear();
        TaskExecutors.shutdownNow();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(MyApplication.class, "mRxDownload", null);
        ReflectionHelpers.setStaticField(RxDownload.class, "sInstance", null);
        ReflectionHelpers.setStaticField(DownloadRoomDatabase.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(Player.class, "sInstance", null);
        ReflectionHelpers.setStaticField(MusicPlayerStatusReceiver.class, "sInstance", null);
        MainActivity.currentFragmentName = MainActivity.INDEX_FRAGMENT;
        // ButterKnife turns clicks back on at the next looper turn, which a finished run may not have.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // The network receiver belongs to this run's application, and its observers to this run.
        NetStateChangeReceiver receiver = ReflectionHelpers.getStaticField(NetStateChangeReceiver.class, "INSTANCE");
        ReflectionHelpers.setField(receiver, "mRegistered", false);
        ReflectionHelpers.<List<?>>getField(receiver, "mObservers").clear();
        // utilcode keeps the SharedPreferences objects it opened, which belong to this run.
        ReflectionHelpers.<Map<?, ?>>getStaticField(SPUtils.class, "SP_UTILS_MAP").clear();
    }

    /**
     * The bound service of this type, as the app's connection gets it.
     */
    public static <T extends Service> T service(Class<T> type) {
        return type.cast(BOUND.get(type).get());
    }

    private static void bind(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create();
        BOUND.put(type, controller);
        Service service = controller.get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }
}
