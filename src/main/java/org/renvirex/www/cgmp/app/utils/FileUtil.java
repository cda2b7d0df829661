/*
 * Finds removable storage roots by working back from the app's own external files folder on each
 * volume.
 */
package org.renvirex.www.cgmp.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 外置 SD 卡路径
 */
public class FileUtil {

    /**
     * Roots of the removable volumes that have an app folder, e.g. /storage/1234-5678.
     */
    public static List<String> getExtSdCardPathsForActivity(Context context) {
        List<String> paths = new ArrayList<>();
        // Entries can be null for a volume that is not available, and the primary external folder
        // is skipped.
        for (File file : context.getExternalFilesDirs("external")) {
            if (file == null || file.equals(context.getExternalFilesDir("external"))) continue;
            // Cutting at "/Android/data" turns a path like
            // /storage/1234-5678/Android/data/pkg/files/external into its root. The check index >
            // 0 rules out paths without that marker.
            int index = file.getAbsolutePath().lastIndexOf("/Android/data");
            if (index > 0 && Environment.isExternalStorageRemovable(file)) {
                paths.add(file.getAbsolutePath().substring(0, index));
            }
        }
        return paths;
    }
}
