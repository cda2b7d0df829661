/*
 * Pairs a video item with its download record so both can be shown in one list row. Both
 * references are stored as given and can be replaced through the setters, and neither is checked
 * for null.
 */
package org.renvirex.www.cgmp.adapter.item;

import zlc.season.rxdownload2.entity.DownloadRecord;

public class VideoDownloadItem {
    VideoItem mVideoItem;
    DownloadRecord mDownloadRecord;

    public VideoDownloadItem(VideoItem videoItem, DownloadRecord downloadRecord) {
        mVideoItem = videoItem;
        mDownloadRecord = downloadRecord;
    }

    public VideoItem getmVideoItem() {
        return mVideoItem;
    }

    public void setmVideoItem(VideoItem videoItem) {
        mVideoItem = videoItem;
    }

    public DownloadRecord getmDownloadRecord() {
        return mDownloadRecord;
    }

    public void setmDownloadRecord(DownloadRecord downloadRecord) {
        mDownloadRecord = downloadRecord;
    }
}
