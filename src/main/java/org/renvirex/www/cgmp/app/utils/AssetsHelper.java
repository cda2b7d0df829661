/*
 * Reads a whole asset file into a UTF-8 string, returning null when opening or reading throws
 * IOException.
 */
package org.renvirex.www.cgmp.app.utils;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;

/**
 * Obtain resources on Assets.
 */
public class AssetsHelper {

    /**
     * Suppresses default constructor, ensuring non-instantiability.
     */
    private AssetsHelper() {
        // Throwing here also stops instantiation through reflection.
        throw new AssertionError();
    }

    /**
     * Read data.
     */
    public static String readData(Context context, String fileName) {
        InputStream in = null;
        String result = null;
        try {
            in = context.getAssets().open(fileName);
            // The buffer is sized by available() and filled by a single read call, so the string
            // holds only what that one call returned.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            result = new String(buffer, "utf-8");
        } catch (IOException e) {
            Logger.e(e.toString());
            e.printStackTrace();
        } finally {
            // in is still null when open() threw.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
