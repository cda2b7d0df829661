/*
 * Deletes or measures three on-disk caches: the HTTP cache at AppConfig.OKHTTP_CATH_PATH, the
 * image cache path from GlideCatchUtil, and the video cache directory from
 * StorageUtils.getIndividualCacheDirectory. Each call resolves its paths afresh, and clearCache
 * runs all three deletions in that order.
 */
package org.renvirex.www.cgmp.app.utils;

import com.blankj.utilcode.util.FileUtils;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;

import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.config.glide.GlideCatchUtil;

public class CacheUtils {

    /**
     * 视频缓存最大为 500M
     */
    public static long VIDEO_CACHE_MAX_LENGTH = 500 * 1024 * 1024;

    /**
     * okhttp 缓存最大为 20M
     */
    public static long OKHTTP_CACHE_MAX_LENGTH = 20 * 1024 * 1024;

    /**
     * 清除视频等缓存
     */
    public static void clearCache() {
        FileUtils.delete(AppConfig.OKHTTP_CATH_PATH);
        FileUtils.delete(GlideCatchUtil.getInstance().getCachePath());
        FileUtils.delete(StorageUtils.getIndividualCacheDirectory(MyApplication.getContext()));
    }

    /**
     * 清除视频缓存
     */
    public static void clearVideoCache() {
        FileUtils.delete(StorageUtils.getIndividualCacheDirectory(MyApplication.getContext()));
    }

    /**
     * 清除图片缓存
     */
    public static void clearPicCache() {
        FileUtils.delete(GlideCatchUtil.getInstance().getCachePath());
    }

    /**
     * 清除接口缓存
     */
    public static void clearApiCache() {
        FileUtils.delete(AppConfig.OKHTTP_CATH_PATH);
    }

    /**
     * 获取视频缓存大小
     */
    public static long getVideoCacheLength() {
        return FileUtils.getLength(StorageUtils.getIndividualCacheDirectory(MyApplication.getContext()));

    }

    /**
     * 获取图片缓存大小
     */
    public static long getPicCacheLength() {
        return FileUtils.getLength(GlideCatchUtil.getInstance().getCachePath());
    }

    /**
     * 获取接口缓存大小
     */
    public static long getApiCacheLength() {
        return FileUtils.getLength(AppConfig.OKHTTP_CATH_PATH);
    }

}
