// Stand-in for com.imnjh.imagepicker (not served by any registry): written from this app's callers.
package com.imnjh.imagepicker;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a picked image into a view; the app supplies one through PickerConfig.
 */
public interface ImageLoader {

    void bindImage(ImageView imageView, Uri uri);
}
