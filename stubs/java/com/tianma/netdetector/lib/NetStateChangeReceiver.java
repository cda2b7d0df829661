// Stand-in for com.tianma.netdetector.lib (not served by any registry): written from this app's callers.
package com.tianma.netdetector.lib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for CONNECTIVITY_ACTION (registered from code) and tells every registered observer
 * whether the network is now connected, and with what type.
 */
public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final NetStateChangeReceiver INSTANCE = new NetStateChangeReceiver();

    private final List<NetStateChangeObserver> mObservers = new ArrayList<>();
    private boolean mRegistered;

    public static void registerReceiver(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.mRegistered) {
                return;
            }
            INSTANCE.mRegistered = true;
        }
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(INSTANCE, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(INSTANCE, filter);
        }
    }

    public static void unregisterReceiver(Context context) {
        synchronized (INSTANCE) {
            if (!INSTANCE.mRegistered) {
                return;
            }
            INSTANCE.mRegistered = false;
        }
        context.unregisterReceiver(INSTANCE);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        synchronized (INSTANCE) {
            if (observer != null && !INSTANCE.mObservers.contains(observer)) {
                INSTANCE.mObservers.add(observer);
            }
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        synchronized (INSTANCE) {
            INSTANCE.mObservers.remove(observer);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        NetworkType type = NetworkUtils.getNetworkType(context);
        List<NetStateChangeObserver> observers;
        synchronized (this) {
            observers = new ArrayList<>(mObservers);
        }
        for (NetStateChangeObserver observer : observers) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }
}
