/*
 * Converts between Bitmap and Base64 text. Encoding compresses the bitmap to JPEG at quality 100
 * and then applies Base64 with DEFAULT flags, which wraps lines. Decoding reverses the Base64 and
 * lets BitmapFactory rebuild the image.
 */
package org.renvirex.www.cgmp.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * tools that transform bitmap to base64,and transform base64 to bitmap
 */
public class Bitmap2Base64Utils {
    public static String bitmapToBase64(Bitmap originbitmap) {
        String imgData;
        if (originbitmap != null) {
            ByteArrayOutputStream stream = null;
            try {
                stream = new ByteArrayOutputStream();
                originbitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.flush();
                stream.close();
                // toByteArray still returns the written bytes after close, because closing a
                // ByteArrayOutputStream has no effect.
                imgData = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
                imgData = null;
            } finally {
                // Repeating flush and close is harmless for a ByteArrayOutputStream.
                if (stream != null) {
                    try {
                        stream.flush();
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A null bitmap yields null rather than an empty string.
            imgData = null;
        }
        return imgData;
    }

    public static Bitmap base64ToBitmap(String imgdata) {
        byte[] bitmapArray = Base64.decode(imgdata, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }
}
