// Stand-in for com.sina.weibo.sdk (not served by any registry): written from this app's callers.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * The app key, redirect url and scope of the app; the stand-in needs none of them.
 */
public class AuthInfo {

    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
