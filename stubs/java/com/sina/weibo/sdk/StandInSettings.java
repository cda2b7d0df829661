// Stand-in for com.sina.weibo.sdk (not served by any registry): written from this app's callers.
package com.sina.weibo.sdk;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * What this stand-in answers with (no Weibo app or service is contacted). Tests may change the
 * fields before starting a login or share.
 */
public final class StandInSettings {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 1;
    public static final int FAILURE = 2;

    /** How SsoHandler.authorize ends: SUCCESS, CANCEL or FAILURE. */
    public static int authResult = SUCCESS;
    public static String uid = "1000000001";
    public static String accessToken = "weibo-access-token";
    public static long expiresInSeconds = 30L * 24 * 3600;
    public static String errorMessage = "authorization failed";

    /** The last message given to WbShareHandler.shareMessage. */
    public static volatile WeiboMultiMessage lastSharedMessage;

    private StandInSettings() {
    }
}
