/*
 * Fans one download listener out to many observers. A lazily created singleton owns a single
 * FileDownloadListener, returned by getDownloadListener, and a list of MyFileDownloadListener
 * observers. Each callback first forwards its arguments to every registered observer in
 * registration order, then logs the task's file name. Observers join and leave through
 * registerListener and unregisterListener, which may happen while callbacks are running.
 */
package org.renvirex.www.cgmp.downloadhelper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

import java.util.concurrent.CopyOnWriteArrayList;

import org.renvirex.www.cgmp.app.utils.LogCG;

public class DownloadMonitor {

    /**
     * The copy-on-write list lets callbacks iterate over a snapshot while other threads add or
     * remove observers, with no ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<MyFileDownloadListener> mObserverList = new CopyOnWriteArrayList<>();

    private FileDownloadListener mGlobalDownloadListener;

    private DownloadMonitor() {

        // init runs inside the constructor, so the global listener is set before the instance is
        // published through INSTANCE.
        init();
    }

    /**
     * volatile makes the fully constructed instance visible to threads that read it outside the
     * synchronized block.
     */
    private static volatile DownloadMonitor INSTANCE = null;

    /**
     * Double-checked locking: the outer check skips locking once the instance exists, and the
     * inner check stops two threads that both saw null from creating two instances.
     */
    public static DownloadMonitor getInstance() {
        if (INSTANCE == null) {
            synchronized (DownloadMonitor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownloadMonitor();
                }
            }
        }
        return INSTANCE;
    }

    public void registerListener(MyFileDownloadListener listener){
        // No duplicate check is made: registering the same listener twice makes it receive every
        // callback twice.
        mObserverList.add(listener);
    }

    public void unregisterListener(MyFileDownloadListener listener){
        // remove drops only the first matching entry, so a listener registered twice stays
        // registered once.
        mObserverList.remove(listener);
    }

    /**
     * The same listener object is returned on every call, because it is created once in init.
     */
    public FileDownloadListener getDownloadListener() {
        return mGlobalDownloadListener;
    }

    private void init() {
        mGlobalDownloadListener = new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // If an observer throws, the remaining observers and the log line for this
                // callback are skipped.
                for (MyFileDownloadListener listener : mObserverList) {
                    listener.pending(task, soFarBytes, totalBytes);
                }
                LogCG.v("pending task " + task.getFilename() + " soFarBytes " + soFarBytes + " totalBytes " + totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                for (MyFileDownloadListener listener : mObserverList) {
                    listener.progress(task, soFarBytes, totalBytes);
                }
                LogCG.v("pending task " + task.getFilename() + " soFarBytes " + soFarBytes + " totalBytes " + totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                for (MyFileDownloadListener listener : mObserverList) {
                    listener.completed(task);
                }
                LogCG.v("completed task " + task.getFilename());
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                for (MyFileDownloadListener listener : mObserverList) {
                    listener.paused(task, soFarBytes, totalBytes);
                }
                LogCG.v("paused task " + task.getFilename() + " soFarBytes " + soFarBytes + " totalBytes " + totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                for (MyFileDownloadListener listener : mObserverList) {
                    listener.error(task, e);
                }
                LogCG.v("error task " + task.getFilename());
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                for (MyFileDownloadListener listener : mObserverList) {
                    listener.warn(task);
                }
                LogCG.v("warn task " + task.getFilename());
            }
        };
    }
}
