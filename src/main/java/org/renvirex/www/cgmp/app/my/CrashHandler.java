/*
 * Installs a process-wide handler for uncaught exceptions that restarts the app at SplashActivity
 * when the crash happens on the main thread. Callers get the lazily built singleton through
 * getInstance and call init to register it.
 */
package org.renvirex.www.cgmp.app.my;

import android.content.Context;
import android.content.Intent;

import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.module.home.SplashActivity;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // On any other thread nothing is done, so only that thread ends.
        if (thread.getName().equals("main")) {
            restartApp();
        }
    }

    public void init(Context context) {
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    private void restartApp(){
        Intent intent = new Intent(MyApplication.getContext(), SplashActivity.class);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getContext().startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static class InstanceHolder {
        static CrashHandler INSTANCE = new CrashHandler();
    }

    public static CrashHandler getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
