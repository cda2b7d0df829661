// Stand-in for com.tencent.tauth / com.tencent.connect (not served by any registry): written from this app's callers.
package com.tencent.connect.common;

public final class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_QQ_SHARE = 10103;

    private Constants() {
    }
}
