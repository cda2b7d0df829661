package org.renvirex.www.cgmp.app.config.glide;

import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

import org.renvirex.www.cgmp.app.config.MyApplication;

/**
 * Glide 图片缓存目录
 */
public class GlideCatchUtil {
    private static final GlideCatchUtil INSTANCE = new GlideCatchUtil();

    public static GlideCatchUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Glide's own disk cache folder (no Glide module changes it).
     */
    public String getCachePath() {
        return new File(MyApplication.getContext().getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR).getAbsolutePath();
    }
}
