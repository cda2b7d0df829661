// Stand-in for com.tianma.netdetector.lib (not served by any registry): written from this app's callers.
package com.tianma.netdetector.lib;

public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_5G,
    NETWORK_4G,
    NETWORK_3G,
    NETWORK_2G,
    NETWORK_UNKNOWN,
    NETWORK_NO
}
