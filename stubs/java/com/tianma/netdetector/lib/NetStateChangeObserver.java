// Stand-in for com.tianma.netdetector.lib (not served by any registry): written from this app's callers.
package com.tianma.netdetector.lib;

public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
