// Stand-in for com.imnjh.imagepicker (not served by any registry): written from this app's callers.
package com.imnjh.imagepicker;

import android.content.Context;

/**
 * Picker settings from the app. The system picker draws its own screen, so they are only kept.
 */
public class PickerConfig {
    private final Context appContext;
    private final ImageLoader imageLoader;
    private final int toolbarColor;

    private PickerConfig(Builder builder) {
        appContext = builder.appContext;
        imageLoader = builder.imageLoader;
        toolbarColor = builder.toolbarColor;
    }

    public static class Builder {
        private Context appContext;
        private ImageLoader imageLoader;
        private int toolbarColor;

        public Builder setAppContext(Context context) {
            appContext = context.getApplicationContext();
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            imageLoader = loader;
            return this;
        }

        public Builder setToolbaseColor(int color) {
            toolbarColor = color;
            return this;
        }

        public PickerConfig build() {
            return new PickerConfig(this);
        }
    }
}
