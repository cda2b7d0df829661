// Stand-in for com.imnjh.imagepicker (not served by any registry): written from this app's callers.
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.imnjh.imagepicker.activity.PhotoPickerActivity;

/**
 * SImagePicker.from(activity).pickMode(..).cropFilePath(..).forResult(code) opens
 * PhotoPickerActivity (the system picker behind it); its result reaches the activity's
 * onActivityResult with the saved file path in PhotoPickerActivity.EXTRA_RESULT_SELECTION.
 */
public final class SImagePicker {

    /** One picture, scaled down and saved as JPEG. */
    public static final int MODE_IMAGE = 1;
    /** One picture, centre-cropped to a square (an avatar). */
    public static final int MODE_AVATAR = 2;

    private static PickerConfig sConfig;

    private final Activity activity;
    private int pickMode = MODE_IMAGE;
    private String cropFilePath;

    private SImagePicker(Activity activity) {
        this.activity = activity;
    }

    public static void init(PickerConfig config) {
        sConfig = config;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity);
    }

    public SImagePicker pickMode(int mode) {
        pickMode = mode;
        return this;
    }

    /** The system picker returns one picture, so every count acts as 1. */
    public SImagePicker maxCount(int count) {
        return this;
    }

    /** The system picker decides itself whether it offers a camera. */
    public SImagePicker showCamera(boolean show) {
        return this;
    }

    /** Where the picked picture is saved; without it a file in the cache folder is used. */
    public SImagePicker cropFilePath(String path) {
        cropFilePath = path;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.PARAM_MODE, pickMode)
                .putExtra(PhotoPickerActivity.PARAM_FILE_PATH, cropFilePath);
        activity.startActivityForResult(intent, requestCode);
    }
}
