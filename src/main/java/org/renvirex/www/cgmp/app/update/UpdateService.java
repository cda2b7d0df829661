/*
 * Downloads a file from a URL given in the start intent, shows its progress in a notification, and
 * asks the system to open the result as an APK package once it finishes. onStartCommand copies the
 * intent extras into fields, then download() hands them to FileDownloader together with a
 * NotificationListener. The library drives that listener through its task callbacks. Each callback
 * has a NotificationItem redraw the notification under the task id. On completion the listener
 * launches the install activity for the saved file and stops the service.
 */
package org.renvirex.www.cgmp.app.update;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.notification.BaseNotificationItem;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationHelper;
import com.liulishuo.filedownloader.notification.FileDownloadNotificationListener;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.File;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.module.home.MainActivity;

public class UpdateService extends Service {

    private FileDownloadNotificationHelper helper = new FileDownloadNotificationHelper();

    /**
     * These fields are overwritten on every start command, so a later start replaces the values an
     * earlier one set.
     */
    private String url;
    private String fileName;
    private String title;
    private String savePath;


    /**
     * Returning null means the service can only be started, never bound.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        LogCG.i("now is onBind()");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogCG.i("now is onCreate()");

    }

    @Override
    public void onDestroy() {
        LogCG.i("now is onDestroy()");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogCG.i("now is onStartCommand()");

        // A null intent arrives when the system restarts the service after killing it, because
        // super.onStartCommand returns START_STICKY by default; with no extras to read, that start
        // is stopped at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        url = intent.getStringExtra("download_url");
        fileName = intent.getStringExtra("filename");
        title = intent.getStringExtra("title");
        savePath = intent.getStringExtra("save_path");

        // Exceptions from building or starting the task are logged and swallowed, so they never
        // propagate out of onStartCommand.
        try {
            download();
        } catch (Exception e) {
            e.printStackTrace();
            LogCG.e(e.getMessage());
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private void download() {
        // With no save_path extra, files go to a folder named after the package under the external
        // storage root, giving <root>/<package name>.
        if (null == savePath) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getApplicationContext().getPackageName();
        }
        LogCG.i("url " + url + " savePath " + savePath);

        // Passing true to setPath treats savePath as a directory, so the library chooses the file
        // name itself; that is why completed() rebuilds the full path from getPath() and
        // getFilename().
        FileDownloader.getImpl().create(url)
                .setPath(savePath, true)
                .setListener(new NotificationListener(new FileDownloadNotificationHelper()))
                .start();
    }

    /**
     * Adapts the library's notification listener: create() supplies the custom item, the logging
     * overrides defer to the base class, and completed() adds the install step.
     */
    private class NotificationListener extends FileDownloadNotificationListener {
        public NotificationListener(FileDownloadNotificationHelper helper) {
            super(helper);
        }

        @Override
        protected BaseNotificationItem create(BaseDownloadTask task) {
            LogCG.i("create url %s, id %d", task.getUrl(), task.getId());
            // Title and description are fixed strings; show() appends a status label to the
            // description on each redraw.
            return new NotificationItem(task.getId(), "新版本更新", "狀態： ");
        }

        @Override
        public void addNotificationItem(BaseDownloadTask task) {
            LogCG.i("addNotificationItem");
            super.addNotificationItem(task);
        }

        @Override
        public void destroyNotification(BaseDownloadTask task) {
            LogCG.i("destroyNotification");
            super.destroyNotification(task);
        }

        @Override
        protected boolean disableNotification(BaseDownloadTask task) {
            LogCG.i("disableNotification");
            return super.disableNotification(task);
        }

        /**
         * Returning false lets the base listener's destroyNotification cancel the item once the
         * task ends, instead of leaving it in the shade.
         */
        @Override
        protected boolean interceptCancel(BaseDownloadTask task, BaseNotificationItem n) {
            return false;
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogCG.i("pending");
            super.pending(task, soFarBytes, totalBytes);
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            LogCG.i("progress soFarBytes %d totalBytes %d", soFarBytes, totalBytes);
            super.progress(task, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            LogCG.i("completed");
            LogCG.i("id %d \npath %s \nfileName %s", task.getId(), task.getPath(), task.getFilename());
            // For example, a path of /data/dl and a file name app.apk join to /data/dl/app.apk.
            String path = task.getPath() + File.separator + task.getFilename();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".fileprovider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // The application context is not an activity, so startActivity needs NEW_TASK on both
            // branches.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(intent);

            // The base listener finishes the notification for this task before stopSelf ends the
            // service.
            super.completed(task);

            // stopSelf() with no start id stops the service even if other start commands are still
            // pending.
            stopSelf();
        }
    }


    /**
     * Holds the notification state for one task; the builder is created once and reused, so each
     * show() only changes title, text, ticker and progress.
     */
    private class NotificationItem extends BaseNotificationItem {
        PendingIntent pendingIntent;
        NotificationCompat.Builder builder;

        private NotificationItem(int id, String title, String desc) {
            super(id, title, desc);
            LogCG.i("NotificationItem id %d, title %s, \ndesc %s", id, title, desc);

            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            // Tapping opens MainActivity; request code 0 with FLAG_UPDATE_CURRENT makes every item
            // share one PendingIntent.
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder = new NotificationCompat.Builder(FileDownloadHelper.getAppContext());

            // Ongoing keeps the notification from being swiped away during the download;
            // auto-cancel removes it when tapped.
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                    .setOngoing(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentTitle(getTitle())
                    .setContentText(desc)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true);
        }

        @Override
        public void show(boolean statusChanged, int status, boolean isShowProgress) {
            LogCG.v("show statusChanged %s status %d isShowProgress %s", statusChanged, status, isShowProgress);
            // desc is rebuilt from getDesc() on every call, so labels never pile up; a status
            // outside the listed cases leaves the description unchanged.
            String desc = getDesc();
            switch (status) {
                case FileDownloadStatus.pending:
                    desc += " 等待";
                    break;
                case FileDownloadStatus.progress:
                    desc += " 正在加載";
                    break;
                case FileDownloadStatus.retry:
                    desc += " 重試";
                    break;
                case FileDownloadStatus.error:
                    desc += " 出錯";
                    break;
                case FileDownloadStatus.paused:
                    desc += " 暫停";
                    break;
                case FileDownloadStatus.completed:
                    desc += " 完成";
                    break;
                case FileDownloadStatus.warn:
                    desc += " 警告";
                    break;
                case FileDownloadStatus.started:
                    desc += " 開始加載";
                    break;
            }
            builder.setContentTitle(getTitle()).setContentText(desc);
            // The ticker is set only when the status changes, not on every progress tick.
            if (statusChanged) {
                builder.setTicker(desc);
            }
            // The third argument means indeterminate, so the bar is exact only when isShowProgress
            // is true; for example, total 2000 and sofar 500 draw a quarter-filled bar.
            builder.setProgress(getTotal(), getSofar(), !isShowProgress);

            // Posting under the task id replaces that task's previous notification rather than
            // adding a new one.
            getManager().notify(getId(), builder.build());
        }
    }
}
