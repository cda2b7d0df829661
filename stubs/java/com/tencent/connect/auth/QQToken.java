// Stand-in for com.tencent.tauth / com.tencent.connect (not served by any registry): written from this app's callers.
package com.tencent.connect.auth;

import android.text.TextUtils;

/**
 * The session of one app id: open id, access token and expiry time (ms).
 */
public class QQToken {
    private String openId;
    private String accessToken;
    private long expireTimeInMillis;

    public QQToken(String appId) {
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** expiresIn is in seconds, as the login answer gives it. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        expireTimeInMillis = System.currentTimeMillis() + seconds * 1000;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && System.currentTimeMillis() < expireTimeInMillis;
    }

    public void clear() {
        openId = null;
        accessToken = null;
        expireTimeInMillis = 0;
    }
}
