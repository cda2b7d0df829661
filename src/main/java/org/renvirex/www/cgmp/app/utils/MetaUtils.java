/*
 * Reads one string value from the application's manifest meta-data and returns null whenever it
 * cannot.
 */
package org.renvirex.www.cgmp.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class MetaUtils {

    public static String getAppMetaData(Context context, String key) {
        // A null context or an empty key returns null without touching the package manager.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = null;
                synchronized (context) {
                    applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                }
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString yields null for a missing key or a non-string value, so
                        // numeric meta-data comes back as null.
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }

            }
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is printed and reported as null, like any other miss.
            e.printStackTrace();
        }

        return resultData;
    }
}
