// Stand-in for com.shuyu.gsyvideoplayer (not served by any registry): written from this app's callers.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * Turns the activity between portrait and landscape: on request (resolveByClick, backToProtVideo)
 * and, while enabled, following the device's orientation sensor.
 */
public class OrientationUtils {
    private final Activity mActivity;
    private final OrientationEventListener mListener;
    private boolean mEnable = true;
    private boolean mIsLand;
    // Set by a requested turn: the sensor is ignored until the device is held the same way.
    private boolean mClick;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        mActivity = activity;
        mListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (!mEnable || rotation == ORIENTATION_UNKNOWN) {
                    return;
                }
                boolean land = (rotation >= 60 && rotation <= 120) || (rotation >= 240 && rotation <= 300);
                boolean port = rotation <= 30 || rotation >= 330;
                if (!land && !port) {
                    return;
                }
                if (mClick) {
                    if (land == mIsLand) {
                        mClick = false;
                    }
                    return;
                }
                if (land && !mIsLand) {
                    mIsLand = true;
                    mActivity.setRequestedOrientation(rotation <= 120
                            ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (port && mIsLand) {
                    mIsLand = false;
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        };
        mListener.enable();
    }

    /**
     * Switches landscape/portrait, as the full-screen button asks.
     */
    public void resolveByClick() {
        mClick = true;
        mIsLand = !mIsLand;
        mActivity.setRequestedOrientation(mIsLand
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Back to portrait if turned.
     */
    public void backToProtVideo() {
        if (mIsLand) {
            mClick = true;
            mIsLand = false;
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public void releaseListener() {
        mListener.disable();
    }
}
