/*
 * Checks whether the QQ or Weibo app is installed by asking the package manager for the package's
 * info. A NameNotFoundException maps to false, and any other exception propagates.
 */
package org.renvirex.www.cgmp.app.utils;

import android.content.pm.PackageManager;

import org.renvirex.www.cgmp.app.config.MyApplication;

/**
 * 第三方客户端检测
 */
public class LoginUtils {

    public static boolean isQQClientAvailable() {
        return isInstalled("com.tencent.mobileqq");
    }

    public static boolean isWeiboClientAvailable() {
        return isInstalled("com.sina.weibo");
    }

    private static boolean isInstalled(String packageName) {
        try {
            MyApplication.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
