// Stand-in for com.shuyu.gsyvideoplayer (not served by any registry): written from this app's callers.
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the player keeps its video cache.
 */
public class StorageUtils {

    /**
     * "video-cache" under the app's external cache dir, or its internal one when there is none.
     */
    public static File getIndividualCacheDirectory(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "video-cache");
    }
}
