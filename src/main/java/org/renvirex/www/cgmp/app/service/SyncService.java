/*
 * Runs as a foreground service with an ongoing notification and holds a partial wake lock from
 * onCreate to onDestroy. Activities that bind receive the service instance through LocalBinder.
 */
package org.renvirex.www.cgmp.app.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class SyncService extends Service {

    /**
     * Passed to startForeground, which requires a non-zero id.
     */
    private final int NOTIFICATION_ID = 9438;  // 通知id
    private final Binder mBinder = new LocalBinder();  // binder，用于Activity、Service之间通讯
    private static final String CHANNEL_ID = "sync_service";  // 通知渠道id
    /**
     * Acquired without a timeout in onCreate, so it stays held until onDestroy releases it.
     */
    private PowerManager.WakeLock wl;

    public SyncService() {

    }

    /**
     * Returns the running service instance to clients in the same process.
     */
    public class LocalBinder extends Binder {
        public SyncService getService() {
            return SyncService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off.
        wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyWakeLock");
        //Acquire the lock
        wl.acquire();

        LogCG.d(" SyncService onCreate");
        // 启动前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "SyncService",
                    NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentTitle("宏開覺路 普化眾生！")
                        .setOngoing(true)
                        .setAutoCancel(true);


        // Moves the service to the foreground right away, with the ongoing notification built
        // above.
        startForeground(NOTIFICATION_ID, notificationBuilder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogCG.d(" SyncService onBind");
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogCG.d(" SyncService onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        LogCG.d(" SyncService onDestroy");
        // Passing true also removes the notification.
        stopForeground(true);
        // Guarded so the lock is released only if it was created and is still held.
        if (wl != null && wl.isHeld()) {
            wl.release();
        }
        super.onDestroy();
    }
}
