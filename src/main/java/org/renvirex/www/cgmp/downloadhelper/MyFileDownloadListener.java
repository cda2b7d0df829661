package org.renvirex.www.cgmp.downloadhelper;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * Gives every download callback an empty body, so subclasses override only the events they need.
 * The overrides are declared public, which lets DownloadMonitor invoke them on registered
 * observers.
 */
public class MyFileDownloadListener extends FileDownloadListener {

    public MyFileDownloadListener() {
    }

    @Override
    public void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void completed(BaseDownloadTask task) {
    }

    @Override
    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    public void error(BaseDownloadTask task, Throwable e) {
    }

    @Override
    public void warn(BaseDownloadTask task) {
    }
}
