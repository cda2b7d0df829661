/*
 * Inspects the device's storage volumes and reports free space. Several methods list /storage and
 * skip entries named self, emulated, knox-emulated or sdcard0, treating the rest as secondary
 * volumes; from Lollipop on, a volume must also be removable to be chosen. Free space is StatFs
 * available blocks times block size. The files-path methods build directories under the primary or
 * secondary volume and create them when missing.
 */
package org.renvirex.www.cgmp.app.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;

public class StorageUtil {

    /**
     * Any count other than exactly one, including zero, is reported as present.
     */
    public boolean isExternalStoragePresent() {
        int list = getStorageListSize();
        if (list != 1) {
            return true; // SD card present.
        }
        return false; // External storage(SD/USB etc) not present
    }

    public static boolean isSDCardEnable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }


    /**
     * Returns null when external storage is not mounted. Both StatFs values are held as long
     * before multiplying, and the library formats the byte total as a readable size.
     */
    public static String getFreeSpace() {
        if (!isSDCardEnable()) {
            return null;
        }
        String sdcard = SDCardUtils.getSDCardPathByEnvironment();
        StatFs sf = new StatFs(sdcard);

        long availableBlocks = sf.getAvailableBlocks();
        long blockSize = sf.getBlockSize();
        long freeSpace = availableBlocks * blockSize;

        return ConvertUtils.byte2FitMemorySize(freeSpace);
    }


    private static final String ERROR = "error";


    /**
     * Entries with these names are never taken as a secondary volume by getStorageListSize,
     * getSecondaryExternalSdCardPath or getSecondaryExternalSdCardFilesPath.
     */
    public static final String SELF_DIR_NAME = "self";
    public static final String EMULATED_DIR_NAME = "emulated";
    public static final String SDCARD0_DIR_NAME = "sdcard0";
    public static final String EMULATED_DIR_KNOX = "knox-emulated";

    public static int getStorageListSize() {
        File file = new File("/storage");
        List<File> storageList = new ArrayList<>();

        Collections.addAll(storageList, file.listFiles());

        for (int i = 0; i < storageList.size(); i++) {
            String name = storageList.get(i).getName();
            if (name.equals(SELF_DIR_NAME) || name.equals(EMULATED_DIR_NAME)
                    || name.equals(EMULATED_DIR_KNOX) || name.equals(SDCARD0_DIR_NAME)) {
                // step back so the element shifted into this slot is checked as well
                storageList.remove(i);
                i--;
            }
        }

        return storageList.size();
    }

    /**
     * Returns the path up to and including the first separator: for "/storage/x" indexOf gives 0,
     * so the result is "/"; with no separator indexOf gives -1 and substring(0, 0) yields nothing.
     */
    public static String getRootDir(String path) {
        if (path == null) return null;
        int index = path.indexOf(File.separator);
        return path.substring(0, index + 1);
    }


    /**
     * API18增加了直接获取 block 数量和大小的方法
     */
    public static long getAvailableMemorySize(String dir) {
        File path = new File(dir);
        StatFs stat = new StatFs(path.getPath());

        /*block的size*/
        long blockSize;
        /*可使用的block数量*/
        long availableBlocks;
        // Before API 18 only the int getters exist; their values are widened to long here, so the
        // product below is computed in 64 bits.
        if (android.os.Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }

        return availableBlocks * blockSize;
    }


    /**
     * byte bit kb mb gb tb换算
     */
    public static String formatSize(long size) {
        // Each unit divides the previous one by 1024, and the largest unit whose value exceeds 1
        // is chosen. For 1536 bytes, kiloByte is 1.5 and megaByte about 0.0015, giving "1.50 KB".
        // The pattern prints two decimals in the default locale.
        double kiloByte = size / 1024.0;
        double megaByte = kiloByte / 1024.0;
        double gigaByte = megaByte / 1024.0;
        double teraBytes = gigaByte / 1024.0;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");

        if (teraBytes > 1) {
            return decimalFormat.format(teraBytes).concat(" TB");
        }
        if (gigaByte > 1) {
            return decimalFormat.format(gigaByte).concat(" GB");
        }
        if (megaByte > 1) {
            return decimalFormat.format(megaByte).concat(" MB");
        }
        if (kiloByte > 1) {
            return decimalFormat.format(kiloByte).concat(" KB");
        }
        return decimalFormat.format(size) + " B";
    }




    public static void testStorageUitlApi(){



    }


    public static String getSecondaryExternalSdCardPath() {
        /**
         * /storage/emulated/0
         /storage/Sdcard1
         /storage/6230-6134
         */
        File storage = new File("/storage/");
        File[] listOfMountedStorage = storage.listFiles();
        // Returns the first entry in listFiles order that is not one of the four skipped names.
        // Before Lollipop any such entry qualifies; from Lollipop on, only one the platform
        // reports as removable. The result ends with a slash, and null means no entry qualified.
        for (File l : listOfMountedStorage) {
            if (l.getName().equals(SELF_DIR_NAME) || l.getName().equals(EMULATED_DIR_KNOX) || l.getName().equals(EMULATED_DIR_NAME)|| l.getName().equals(SDCARD0_DIR_NAME)) {
                continue;
            } else {

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    return l.getAbsolutePath() + "/";
                else {
                    if (Environment.isExternalStorageRemovable(l))
                        return l.getAbsolutePath() + "/";
                }
            }
        }
        return null;
    }

    /**
     * 是否存在二级存储
     * 是否可用
     *
     * @return 是否存在
     */
    public static boolean isSecondaryExternalSdCardAvailable() {
        String path = getSecondaryExternalSdCardPath();
        return path != null;
    }


    /**
     * 获取一级存储（内置存储）文件
     */
    public static String getPrimaryExternalSdCardFilesPath() {
        // The directory is created before the path is returned, so callers can write to it
        // directly.
        FileUtils.createOrExistsDir(AppConfig.PRIMARY_SDCARD_PATH + File.separator + AppConfig.APP_FILE_PATH);
        return AppConfig.PRIMARY_SDCARD_PATH + File.separator + AppConfig.APP_FILE_PATH;
    }

    /**
     * 获取二级存储文件
     *
     * @return stype----DIRECTORY_MUSIC, DIRECTORY_PICTURES, DIRECTORY_PODCASTS,
     * DIRECTORY_RINGTONES, DIRECTORY_ALARMS, DIRECTORY_NOTIFICATIONS, DIRECTORY_MOVIES,
     * DIRECTORY_DOWNLOADS, DIRECTORY_DCIM
     */
    public static String getSecondaryExternalSdCardFilesPath(String stype) {
        String sesdPath = null;
        if (null != stype && !stype.endsWith("/")) {
            stype = stype + "/";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Before KitKat the path is built from the /storage scan rather than from the
            // platform's per-volume app directories.
            String rootPath = getSecondaryExternalSdCardPath();
            if (null == stype) {
                sesdPath = rootPath + "/" + AppConfig.APP_FILE_PATH;
            } else {
                sesdPath = rootPath + "/" + AppConfig.APP_FILE_PATH + stype;
            }
            FileUtils.createOrExistsDir(sesdPath);
        } else {
            /**
             * /storage/emulated/0
             /storage/Sdcard1
             /storage/6230-6134
             */
            File[] folder = MyApplication.getContext().getExternalFilesDirs(stype);

            for (File ff : folder) {
                if (null == ff || !ff.exists()) {
                    continue;
                } else {
                    sesdPath = ff.getAbsolutePath() + "/";
                    LogCG.i("sesdPath %s", sesdPath);
                    // A path containing any of the four names anywhere is rejected, and the
                    // candidate is reset. A path that passes but is not removable on Lollipop and
                    // later stays in sesdPath while the loop continues, so it is returned unless a
                    // later entry replaces or resets it.
                    if (sesdPath.contains(SELF_DIR_NAME) || sesdPath.contains(EMULATED_DIR_KNOX) || sesdPath.contains(EMULATED_DIR_NAME)|| sesdPath.contains(SDCARD0_DIR_NAME)) {
                        sesdPath = null;
                        continue;
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                            break;
                        else {
                            if (Environment.isExternalStorageRemovable(ff))
                                break;
                        }
                    }
                }
            }
        }
        // Ensures every non-null result ends in a slash, including the pre-KitKat path built
        // without stype.
        if (null != sesdPath && !sesdPath.endsWith("/")) {
            sesdPath = sesdPath + "/";
        }

        return sesdPath;
    }
}
