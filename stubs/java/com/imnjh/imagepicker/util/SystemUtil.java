// Stand-in for com.imnjh.imagepicker (not served by any registry): written from this app's callers.
package com.imnjh.imagepicker.util;

import android.os.Build;

public final class SystemUtil {

    private SystemUtil() {
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
