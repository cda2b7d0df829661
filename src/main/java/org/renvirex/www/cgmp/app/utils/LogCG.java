/*
 * Wraps Logger behind one global level: each call forwards only when LEVEL is at or below that
 * call's threshold, so raising LEVEL silences the lower calls. LEVEL is a public static shared by
 * all callers and starts at VERBOSE, which lets everything through.
 */
package org.renvirex.www.cgmp.app.utils;

import com.orhanobut.logger.Logger;

public class LogCG {

    public static final int VERBOSE = 1;

    public static final  int DEBUG = 2;

    public static final int INFO = 3;

    public static final int WARN = 4;

    public static final int ERROR = 5;

    /**
     * Above ERROR, the highest threshold any method checks, so this level stops all output.
     */
    public static final int NOTHING = 6;

    /**
     * Values below 1 pass everything, and values above 6 act like NOTHING.
     */
    public static int LEVEL = VERBOSE;

    public static int getLEVEL() {

        return LEVEL;
    }

    public static void setLEVEL(int LEVEL) {
        LogCG.LEVEL = LEVEL;
    }

    public static void v(String message, Object... args) {
        if (LEVEL <= VERBOSE) Logger.v(message, args);
    }

    public static void d(String message, Object... args) {
        if (LEVEL <= DEBUG) Logger.d(message, args);
    }

    public static void d(Object object){
        if (LEVEL <= DEBUG) Logger.d(object);
    }

    public static void i(String message, Object... args) {
        if (LEVEL <= INFO) Logger.i(message, args);
    }

    public static void w(String message, Object... args) {
        if (LEVEL <= WARN) Logger.w(message, args);
    }

    public static void e(String message, Object... args) {
        if (LEVEL <= ERROR) Logger.e(message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        if (LEVEL <= ERROR) Logger.e(throwable, message, args);
    }

    public static void wtf(String message, Object... args) {
        // wtf uses the ERROR threshold.
        if (LEVEL <= ERROR) Logger.wtf(message, args);
    }

}
