/*
 * Lets the image picker show each picture through Glide, which loads the Uri into the view
 * center-cropped and ties the request to the view's context.
 */
package org.renvirex.www.cgmp.app.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.imnjh.imagepicker.ImageLoader;

/**
 * Image loader handed to the image picker (MyApplication._initImagePicker).
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        Glide.with(imageView.getContext())
                .load(uri)
                .centerCrop()
                .into(imageView);
    }
}
