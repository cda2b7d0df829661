/*
 * Handles image bytes and downloads. One method shrinks a JPEG under a byte limit. Others start
 * downloads into AppConfig.IMG_PATH and read them back, naming each file with getFileName, so
 * downloadImg(url) and getLocalBitmap(url) resolve to the same file. Two Observables load a bitmap
 * through Glide on the io scheduler. Each emits exactly one bitmap, falling back to a placeholder,
 * and then completes without ever signalling an error.
 */
package org.renvirex.www.cgmp.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.AppConfig;

public class BitmapUtils {

    /**
     * Compresses the bitmap as JPEG, lowering the quality until the result is no larger than maxSize.
     *
     * @param src     The source of bitmap.
     * @param maxSize The maximum size.
     * @param recycle True to recycle the source of bitmap, false otherwise.
     * @return the bytes
     */
    public static byte[] compressByMaxSize(Bitmap src, long maxSize, boolean recycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Quality then steps 95, 90, ... down to 0. For example, with maxSize 50000 and 120000
        // bytes at quality 100, the loop stops at the first quality whose output is 50000 bytes or
        // fewer.
        int options = 100;
        while (baos.toByteArray().length > maxSize && options > 0) {
            baos.reset();
            // The -= runs before compress, so the first retry already uses 95.
            src.compress(Bitmap.CompressFormat.JPEG, options -= 5, baos);
        }
        // Quality 1 is tried once more after 0 failed. If even that is too large, the method
        // returns null and leaves src unrecycled.
        if (options <= 0 && baos.toByteArray().length > maxSize) {
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, 1, baos);
            if (baos.toByteArray().length > maxSize) return null;
        }
        if (recycle) src.recycle();
        return baos.toByteArray();
    }

    public static void downloadImg(final String imgUrl) {
        LogCG.d("downloadImg entry imgUrl %s", imgUrl);
        if (ObjectUtils.isEmpty(imgUrl)) {
            return;
        }
        // The saved name comes from the URL's last path segment with any query removed.
        String imgName = BitmapUtils.getFileName(imgUrl);
        // The false flag marks the path as a file rather than a directory. start() runs the
        // download asynchronously, so the file may not exist yet when this method returns.
        FileDownloader.getImpl().create(imgUrl).setPath(AppConfig.IMG_PATH + imgName, false).start();
    }

    public static void downloadImg(final String imgUrl, String imgName) {
        LogCG.d("downloadImg entry imgUrl %s", imgUrl);
        if (ObjectUtils.isEmpty(imgUrl)) {
            return;
        }
        // The caller picks the file name, so getLocalBitmap(imgUrl) finds the file only if imgName
        // matches getFileName(imgUrl).
        FileDownloader.getImpl().create(imgUrl).setPath(AppConfig.IMG_PATH + imgName, false).start();
    }

    public static Bitmap getLocalBitmap(String imgUrl) {
        String imgName = BitmapUtils.getFileName(imgUrl);
        return ImageUtils.getBitmap(AppConfig.IMG_PATH + imgName);
    }

    public static Observable<Bitmap> getBitmapWithoutCache(final Context context, final String url) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
                LogCG.d("url %s", url);
                Bitmap tmpBmp = null;
                try {
                    //only create bitmap,do not loading into imageview
                    tmpBmp = Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogCG.e("error %s", ex.getMessage());
                } finally {
                    // On any failure, or a null result, the placeholder drawable is emitted, so
                    // subscribers never receive onError from a load failure.
                    if (tmpBmp == null) {
                        tmpBmp = ImageUtils.getBitmap(R.drawable.img_info_placeholder);
                    }
                    e.onNext(tmpBmp);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Same flow as getBitmapWithoutCache, except Glide may serve the bitmap from its memory and
     * disk caches and store it there.
     */
    public static Observable<Bitmap> getBitmap(final Context context, final String url) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> e) throws Exception {
                LogCG.d("url %s", url);
                Bitmap tmpBmp = null;
                try {
                    tmpBmp = Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    LogCG.e("error %s", ex.getMessage());
                } finally {
                    if (tmpBmp == null) {
                        tmpBmp = ImageUtils.getBitmap(R.drawable.img_info_placeholder);
                    }
                    e.onNext(tmpBmp);
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public static String getFileName(String url) {
        if (StringUtils.isSpace(url)) {
            return url;
        }
        String tmpStr = null;
        // A URL that starts with '?' has no name before the query, so null is returned.
        if (url.indexOf("?") == 0) {
            return tmpStr;
        }
        int p = url.lastIndexOf("?");
        if (p == -1) {
            tmpStr = url;
            // File.separator is "/" on Android, so this finds the last URL path segment.
            p = tmpStr.lastIndexOf(File.separator);
            if (p != -1) {
                tmpStr = tmpStr.substring(p + 1);
            }
        } else {
            tmpStr = url.substring(0, p);
            tmpStr = BitmapUtils.getFileName(tmpStr);
        }
        LogCG.i("fileName %s", tmpStr);
        return tmpStr;
    }
}
