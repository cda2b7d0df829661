/*
 * Finds candidate storage roots, picks one to hold app data, and resolves cache directories.
 * getStorageDirectories builds an ordered list from environment variables, the external storage
 * path, a helper lookup, getUsbDrive and scans of /mnt, /mnt/usb and /storage, with the primary
 * root always first. getMaxSizeStorageDir and getMaxSizeStorageDirPath redo that scan on each call
 * and keep the largest searchable root. isUsbDeviceConnected falls back to labelling the same list
 * through storageType. Most scan steps share the VOLUME_SPACE_1GB floor and skip paths already
 * listed, so the order of the steps decides which entry a duplicate keeps.
 */
package org.renvirex.www.cgmp.app.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.renvirex.www.cgmp.app.config.MyApplication;

public class CGStorageUtils {
    /**
     * Used to take the last segment of the external storage path in the user-id check.
     */
    public static final Pattern DIR_SEPARATOR = Pattern.compile("/");

    /**
     * Returns all available SD-Cards in the system (include emulated)
     *
     * @return All available SD-Cards in the system (include emulated)
     */
    public synchronized static ArrayList<String> getStorageDirectories() {
        // Final set of paths
        ArrayList<String> availableDirectoriesPaths = new ArrayList<String>();
        // Primary physical SD-CARD (not emulated)
        String rawExternalStorage = System.getenv("EXTERNAL_STORAGE");
        // All Secondary SD-CARDs (all exclude primary) separated by ":"
        String rawSecondaryStoragesStr = System.getenv("SECONDARY_STORAGE");
        // Primary emulated SD-CARD
        String rawEmulatedStorageTarget = System.getenv("EMULATED_STORAGE_TARGET");

        // These volume roots are optional and are handled only when non-empty.
        String rawSecondVolumeStorage = System.getenv("SECOND_VOLUME_STORAGE");
        String rawThirdVolumeStorage = System.getenv("THIRD_VOLUME_STORAGE");
        LogCG.i("rawExternalStorage %s\n rawSecondaryStoragesStr %s\n rawEmulatedStorageTarget %s\n" +
                "rawSecondVolumeStorageStr %s \n  rawThirdVolumeStorageStr %s \n",
                rawExternalStorage, rawSecondaryStoragesStr, rawEmulatedStorageTarget, rawSecondVolumeStorage, rawThirdVolumeStorage);

        // Either branch adds exactly one entry, so the list is never empty and its first element
        // is the primary root, which the max-size pickers use as their seed.
        if (TextUtils.isEmpty(rawEmulatedStorageTarget)) {
            // Device has physical external storage; use plain paths.
            if (TextUtils.isEmpty(rawExternalStorage)) {
                // EXTERNAL_STORAGE undefined; falling back to default.
                availableDirectoriesPaths.add("/storage/sdcard0");
            } else {
                availableDirectoriesPaths.add(rawExternalStorage);
            }
        } else {
            // Device has emulated storage; external storage paths should have
            // userId burned into them.
            final String rawUserId;
            // Below API 17 no user segment is appended, so the emulated target is used as is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                rawUserId = "";
            } else {
                // The user id is the last path segment when it parses as an integer. For
                // /storage/emulated/0 that segment is "0", so rawUserId is "0". For /mnt/sdcard,
                // "sdcard" throws NumberFormatException and rawUserId stays empty.
                final String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                final String[] folders = DIR_SEPARATOR.split(path);
                final String lastFolder = folders[folders.length - 1];
                boolean isDigit = false;
                try {
                    Integer.valueOf(lastFolder);
                    isDigit = true;
                } catch (NumberFormatException ignored) {
                }
                rawUserId = isDigit ? lastFolder : "";
            }
            // /storage/emulated/0[1,2,...]
            if (TextUtils.isEmpty(rawUserId)) {
                availableDirectoriesPaths.add(rawEmulatedStorageTarget);
            } else {
                // For example, target /storage/emulated and user 0 give /storage/emulated/0.
                availableDirectoriesPaths.add(rawEmulatedStorageTarget + File.separator + rawUserId);
            }
        }

        // Add all secondary storages
        if (!TextUtils.isEmpty(rawSecondaryStoragesStr)) {
            // All Secondary SD-CARDs split into array
            final String[] rawSecondaryStorages = rawSecondaryStoragesStr.split(File.pathSeparator);
            // Every piece is added as is, without the existence, size or duplicate checks that
            // later steps use.
            Collections.addAll(availableDirectoriesPaths, rawSecondaryStorages);
        }

        if (!TextUtils.isEmpty(rawSecondVolumeStorage)) {
            File file = new File(rawSecondVolumeStorage);
            // The second volume itself is kept only if it is a searchable directory over 1 GB that
            // is not yet listed. Otherwise each of its direct children is added instead, with only
            // a duplicate check and no size test.
            if (FileUtils.isDir(rawSecondVolumeStorage) && file.getTotalSpace() > VOLUME_SPACE_1GB && file.canExecute()
                    && !availableDirectoriesPaths.contains(file.getAbsolutePath())) {
                availableDirectoriesPaths.add(rawSecondVolumeStorage);
            } else {
                List<File> files = FileUtils.listFilesInDir(rawSecondVolumeStorage);
                for (File file1 : files) {
                    if (ObjectUtils.isNotEmpty(file1)) {
                        if (!availableDirectoriesPaths.contains(file1.getAbsolutePath())) {
                            availableDirectoriesPaths.add(file1.getAbsolutePath());
                        }
                    }
                }
            }

        }

        if (!TextUtils.isEmpty(rawThirdVolumeStorage)) {
            File file = new File(rawThirdVolumeStorage);
            // The third volume is kept only if its name contains usb in any case and it passes the
            // existence, size, searchable, directory and duplicate checks. Otherwise the scan goes
            // two levels down, so for a root R a path R/a/b is added when it is a searchable
            // directory over 1 GB.
            if (file.exists() && file.getName().toLowerCase().contains("usb") && file.getTotalSpace() > VOLUME_SPACE_1GB && file.canExecute() && file.isDirectory()
                    && !availableDirectoriesPaths.contains(file.getAbsolutePath())) {
                availableDirectoriesPaths.add(rawThirdVolumeStorage);
            } else {
                List<File> files = FileUtils.listFilesInDir(rawThirdVolumeStorage);
                for (File file1 : files) {
                    if (ObjectUtils.isNotEmpty(file1)) {
                        List<File> files1 = FileUtils.listFilesInDir(file1);
                        for (File file2 : files1) {
                            if (!availableDirectoriesPaths.contains(file2.getAbsolutePath()) && file2.canExecute() && file2.isDirectory() && file2.getTotalSpace() > VOLUME_SPACE_1GB) {
                                availableDirectoriesPaths.add(file2.getAbsolutePath());
                            }
                        }
                    }
                }
            }

        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 on, paths from FileUtil.getExtSdCardPathsForActivity are merged under
            // the same duplicate, searchable, directory and size checks.
            final List<String> paths = FileUtil.getExtSdCardPathsForActivity(MyApplication.getContext());
            for (final String path : paths) {
                File file = new File(path);
                if (!availableDirectoriesPaths.contains(path) && file.canExecute() && file.isDirectory() && file.getTotalSpace() > VOLUME_SPACE_1GB)
                    availableDirectoriesPaths.add(path);
            }
        }

        // The USB drive is added in its getPath form with only a duplicate check, so a drive under
        // 1 GB still appears.
        File usbDrive = getUsbDrive();
        if (usbDrive != null) {
            if (!availableDirectoriesPaths.contains(usbDrive.getPath()))
                availableDirectoriesPaths.add(usbDrive.getPath());
        }

        List<File> mntFiles = FileUtils.listFilesInDir("/mnt/", false);
        if (ObjectUtils.isNotEmpty(mntFiles)) {
            for (File file0 : mntFiles) {
                // Only /mnt children whose path has mmcblk, or has /sd without sdcard, are
                // scanned, so /mnt/sda passes and /mnt/sdcard fails. Their subdirectories, not the
                // children themselves, are the candidates.
                if (file0.getAbsolutePath().contains("mmcblk") || (file0.getAbsolutePath().contains("/sd") && !file0.getAbsolutePath().contains("sdcard"))) {
                    if (ObjectUtils.isNotEmpty(file0.listFiles())) {
                        for (File file : file0.listFiles()) {
                            if (file.canExecute() && file.isDirectory() && file.getTotalSpace() > VOLUME_SPACE_1GB) {
                                if (!availableDirectoriesPaths.contains(file.getAbsolutePath()))
                                    availableDirectoriesPaths.add(file.getAbsolutePath());
                            }
                        }
                    }

                }

            }
        }

        // Under /mnt/usb the same name filter applies, but the matching children themselves are
        // the candidates.
        List<File> mntUSBFiles = FileUtils.listFilesInDir("/mnt/usb/", false);
        if (ObjectUtils.isNotEmpty(mntUSBFiles)) {
            for (File file0 : mntUSBFiles) {
                if (file0.getAbsolutePath().contains("mmcblk") || (file0.getAbsolutePath().contains("/sd") && !file0.getAbsolutePath().contains("sdcard"))) {
                    if (file0.canExecute() && file0.isDirectory() && file0.getTotalSpace() > VOLUME_SPACE_1GB) {
                        if (!availableDirectoriesPaths.contains(file0.getAbsolutePath()))
                            availableDirectoriesPaths.add(file0.getAbsolutePath());
                    }
                }

            }
        }

        List<File> storageFiles = FileUtils.listFilesInDir("/storage/", false);
        if (ObjectUtils.isNotEmpty(storageFiles)) {
            for (File file0 : storageFiles) {
                // Children of /storage whose path contains sdcard, emulated or self are skipped.
                if (!file0.getAbsolutePath().contains("sdcard") && !file0.getAbsolutePath().contains("emulated") && !file0.getAbsolutePath().contains("self")) {
                    // A searchable directory is taken itself only when it is over 1 GB; a smaller
                    // one is dropped without looking inside. Only a child that is not a searchable
                    // directory has its own children scanned.
                    if (file0.canExecute() && file0.isDirectory()) {
                        if (!availableDirectoriesPaths.contains(file0.getAbsolutePath())) {
                            if (file0.getTotalSpace() > VOLUME_SPACE_1GB) {
                                availableDirectoriesPaths.add(file0.getAbsolutePath());
                            }
                        }
                    } else {
                        if (ObjectUtils.isNotEmpty(file0.listFiles())) {
                            for (File file : file0.listFiles()) {
                                if (file.canExecute() && file.isDirectory() && file.getTotalSpace() > VOLUME_SPACE_1GB) {
                                    if (!availableDirectoriesPaths.contains(file.getAbsolutePath()))
                                        availableDirectoriesPaths.add(file.getAbsolutePath());
                                }
                            }
                        }
                    }
                }

            }
        }

        for (String availableDirectoriesPath : availableDirectoriesPaths) {
            LogCG.i("storage path %s", availableDirectoriesPath);
        }

        // A new list is built on every call.
        return availableDirectoriesPaths;
    }

    /**
     * The first entry seeds the pick, so the primary wins unless a later entry is searchable and
     * either strictly larger or the current pick cannot be created. Ties keep the earlier path.
     * This never returns null, since the list is never empty. createOrExistsDir runs on the current
     * pick and may create that directory.
     */
    public static File getMaxSizeStorageDir() {

        // Every call runs the full storage scan again, with its logging and directory listings.
        ArrayList<String> arrayList = getStorageDirectories();

        Iterator<String> iterator = arrayList.iterator();
        File file = null;
        while (iterator.hasNext()) {
            String name = iterator.next();
            File file1 = new File(name);
            LogCG.i("storage %s total space %d", name, file1.getTotalSpace());
            // For [/storage/emulated/0 at 32 GB, searchable /storage/sda1 at 64 GB], the first
            // entry seeds the pick and the second replaces it for being larger. A 64 GB entry that
            // cannot be searched would not replace it.
            if (file == null) {
                file = file1;
            } else if ((!FileUtils.createOrExistsDir(file)
                    || file1.getTotalSpace() > file.getTotalSpace())
                    && file1.canExecute()
            ) {
                file = file1;
            }
        }

        return file;
    }

    /**
     * Applies the same pick rule as getMaxSizeStorageDir through its own copy of the loop, so a
     * change to either rule must be made in both.
     */
    public static String getMaxSizeStorageDirPath() {

        ArrayList<String> arrayList = getStorageDirectories();

        Iterator<String> iterator = arrayList.iterator();
        File storageDir = null;
        while (iterator.hasNext()) {
            String path = iterator.next();
            File file1 = new File(path);
            LogCG.i("storage %s total space %d", path, file1.getTotalSpace());
            if (storageDir == null) {
                storageDir = file1;
            } else if ((!FileUtils.createOrExistsDir(storageDir)
                    || file1.getTotalSpace() > storageDir.getTotalSpace())
                    && file1.canExecute()
            ) {
                storageDir = file1;
            }
        }

        if (storageDir != null) {
            String path = storageDir.getAbsolutePath();
            // Appends a slash when it is missing, so /storage/emulated/0 becomes
            // /storage/emulated/0/ and callers can append file names directly.
            return path.endsWith("/") ? path : path + "/";
        }

        return null;
    }

    /**
     * Returns true as soon as the USB manager lists any attached device, of any kind. A failure
     * there is logged and falls through to the path check.
     */
    public static boolean isUsbDeviceConnected() {

        UsbManager usbManager = (UsbManager) MyApplication.getContext().getSystemService(Context.USB_SERVICE);
        try {
            LogCG.i("UsbManager Device List size %d", usbManager.getDeviceList().size());

            for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
                LogCG.i("usb device name %s", usbDevice.getDeviceName());
            }

            if (usbManager.getDeviceList().size() != 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogCG.e(e.getMessage());
        }

        try {
            // Any listed path that storageType does not label internal gets the numbered label
            // this loop looks for, so entries from SECONDARY_STORAGE or the /storage scan also
            // make the result true.
            ArrayList<String> arrayList = getStorageDirectories();
            List<String> list = storageType(arrayList);
            for (String s : list) {
                LogCG.i(" storage name %s", s);
                if (s.contains("\u5916\u63a5\u5b58\u5132")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogCG.e(e.getMessage());
        }

        return false;
    }

    /**
     * Strict lower bound of 1,073,741,824 bytes: a volume whose total space is exactly this size
     * fails the > tests.
     */
    private static final long VOLUME_SPACE_1GB = Constant.VOLUME_SPACE_1GB;

    public static boolean checkStoragePermission() {
        return ActivityCompat.checkSelfPermission(MyApplication.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static File getUsbDrive() {
        File parent = new File("/storage");

        try {
            // Returns the first /storage child whose name contains usb in any case and is
            // searchable. With several matches the result follows listFiles order, which is
            // unspecified. A null listing throws into the empty catch, so the fixed fallbacks
            // still run.
            for (File f : parent.listFiles()) {
                if (f.exists() && f.getName().toLowerCase().contains("usb") && f.canExecute()) {
                    return f;
                }
            }
        } catch (Exception e) {

        }

        // The fixed fallbacks are tried in order, and null means none of them exists and is
        // searchable.
        File file = new File("/mnt/sdcard/usbStorage");
        if (file.exists() && file.canExecute())
            return file;
        File file1 = new File("/mnt/sdcard/usb_storage");
        if (file1.exists() && file1.canExecute())
            return file1;
        return null;
    }

    /**
     * Returns one label per input path, in the same order. Paths equal to an entry listed here, or
     * to the current external storage path, get a fixed bracketed label; every other path gets a
     * bracketed label numbered from 1. Matching is exact, so for [/storage/emulated/0,
     * /storage/sda1, /storage/sdb1] the last two get numbers 1 and 2.
     */
    public static List<String> storageType(List<String> list) {
        List<String> stringList = new ArrayList<>();
        int i = 0;
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if ("/storage/emulated/legacy".equals(str)
                    || "/storage/emulated/0".equals(str)
                    || "/mnt/sdcard".equals(str)
                    || "/sdcard".equals(str)
                    || "/sdcard/".equals(str)
                    || "/mnt/internal_sd".equals(str) || path.equals(str)) {
                stringList.add("[\u5167\u7f6e\u5b58\u5132]");
            } else {
                stringList.add("[\u5916\u63a5\u5b58\u5132" + ++i + "]");
            }
        }
        return stringList;
    }


    /**
     * Returns the cache directory. If external storage is not mounted and is removable,
     * the internal cache directory is used instead.
     *
     * @param context The callers Context
     * @return the cache directory path
     */
    public static String getDiskCacheDir(Context context) {
        String cachePath;
        // External cache is chosen when shared storage is mounted or built in. getExternalCacheDir
        // can still return null, and then the internal cache is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (null != context.getExternalCacheDir()) {
                cachePath = context.getExternalCacheDir().getAbsolutePath();
            } else {
                cachePath = context.getCacheDir().getAbsolutePath();
            }
        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }

        LogCG.i("cachePath %s", cachePath);
        return cachePath;
    }


    /**
     * Returns the cache directory. If external storage is not mounted and is removable,
     * or no external cache directory is available, the internal cache directory is used instead.
     *
     * @param context The callers Context
     * @return the cache directory
     */
    public static File getDiskCacheDirFile(Context context) {
        String cachePath;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            if (null != context.getExternalCacheDir()) {
                cachePath = context.getExternalCacheDir().getAbsolutePath();
            } else {
                cachePath = context.getCacheDir().getAbsolutePath();
            }

        } else {
            cachePath = context.getCacheDir().getAbsolutePath();
        }

        LogCG.i("cachePath %s", cachePath);
        return new File(cachePath);
    }

}
