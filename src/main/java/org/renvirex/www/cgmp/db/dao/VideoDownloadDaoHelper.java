/*
 * Caches, per page, lists of download items that each pair a VideoItem with its download record,
 * in a static SparseArray keyed from 0. Callers pass page numbers starting at 1, and each method
 * subtracts one. init rebuilds the cache with no records attached. updateItemList then attaches
 * records by matching URLs, and updateDownloadRecord sets the record of one item. init must run
 * before the other methods.
 */
package org.renvirex.www.cgmp.db.dao;

import android.util.SparseArray;

import com.blankj.utilcode.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.renvirex.www.cgmp.adapter.item.VideoDownloadItem;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.entity.VideoCategoryInfoEntity;

import zlc.season.rxdownload2.entity.DownloadRecord;

/**
 * 按页缓存视频下载条目
 */

public class VideoDownloadDaoHelper {
    private static VideoCategoryInfoEntity mCategoryInfo;
    /**
     * Key is the page index from 0, so page 1 is stored at key 0.
     */
    private static SparseArray<List<VideoDownloadItem>> mPageItemListMap = new SparseArray<>();

    private VideoDownloadDaoHelper() {
    }

    /**
     * Clears the cache, then reads the map keys 0 to size-1. The map must use these keys: a map
     * with keys 0 and 1 fills entries 0 and 1, which getItemList(1) and getItemList(2) return.
     * Every item starts with a null record.
     */
    public static void init(final List<DownloadRecord> records, VideoCategoryInfoEntity categoryInfo, Map<Integer, List<VideoItem>> pageBeanVideoList) {
        mPageItemListMap.clear();

        mCategoryInfo = categoryInfo;

        for (int page = 0; page < pageBeanVideoList.size(); page++) {
            final List<VideoItem> videoItemList = pageBeanVideoList.get(page);

            List<VideoDownloadItem> downloadItemList = new ArrayList<>();
            for (int item = 0; item < videoItemList.size(); item++) {
                VideoItem videoItem = videoItemList.get(item);
                downloadItemList.add(new VideoDownloadItem(videoItem, null));
            }

            mPageItemListMap.put(page, downloadItemList);
        }
    }

    // 页码从1开始，缓存下标从0开始
    public static List<VideoDownloadItem> getItemList(int page) {
        // Returns null for a page that is not cached, such as page 0 or one past the last page.
        return mPageItemListMap.get(page - 1);
    }

    /**
     * Each item is compared with every record by its mp4 URL. If several records match, the last
     * one wins, and items with no match keep their current record. A missing or empty page returns
     * without changes.
     */
    public static void updateItemList(int page, List<DownloadRecord> records) {
        List<VideoDownloadItem> downloadItemList = mPageItemListMap.get(page - 1);
        if (ObjectUtils.isEmpty(downloadItemList)) {
            return;
        }

        for (int item = 0; item < downloadItemList.size(); item++) {
            VideoDownloadItem downloadItem = downloadItemList.get(item);

            for (int record = 0; record < records.size(); record++) {
                DownloadRecord downloadRecord = records.get(record);

                if (downloadItem.getmVideoItem().getDetailInfo().getMp4_url().equals(downloadRecord.getUrl())) {
                    downloadItem.setmDownloadRecord(downloadRecord);
                }
            }
        }
    }

    /**
     * There is no check here: a page that is not cached throws a NullPointerException, and a
     * position outside the page's list throws IndexOutOfBoundsException. The position counts from
     * 0 within the page.
     */
    public static void updateDownloadRecord(int page, int position, DownloadRecord record) {
        List<VideoDownloadItem> downloadItemList = mPageItemListMap.get(page - 1);

        VideoDownloadItem downloadItem = downloadItemList.get(position);
        downloadItem.setmDownloadRecord(record);
    }
}
