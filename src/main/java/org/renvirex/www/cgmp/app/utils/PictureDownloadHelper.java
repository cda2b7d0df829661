/*
 * Wraps a blocking HTTP fetch and decode in an Observable. Nothing runs until subscription, and
 * then it runs on the io scheduler, so UI updates need observeOn.
 */
package org.renvirex.www.cgmp.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * 图片下载: fetches a picture on the io scheduler.
 */
public class PictureDownloadHelper {

    public static Observable<Bitmap> getBitmapByUrl(final String url) {
        return Observable.fromCallable(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws Exception {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    // decodeStream returns null for data it cannot decode. Throwing turns that
                    // case into onError, since fromCallable cannot emit null.
                    if (bitmap == null) throw new IllegalStateException("not a picture: " + url);
                    return bitmap;
                } finally {
                    // disconnect runs after the stream is closed, on success and failure alike.
                    connection.disconnect();
                }
            }
        }).subscribeOn(Schedulers.io());
    }
}
