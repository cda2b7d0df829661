/*
 * Colours the status bar of an activity's window, and does nothing for a null activity.
 */
package org.renvirex.www.cgmp.widget;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

/**
 * 沉浸式状态栏: paints the status bar in the given colour.
 */
public class StatusBarCompat {

    public static void compat(Activity activity, @ColorInt int statusColor) {
        if (activity == null) return;
        // The window must draw system bar backgrounds for the colour set next to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(statusColor);
    }
}
