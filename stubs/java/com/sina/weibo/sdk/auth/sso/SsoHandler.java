// Stand-in for com.sina.weibo.sdk (not served by any registry): written from this app's callers.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.StandInSettings;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;

/**
 * Authorization without the Weibo app: the listener is answered on the main thread with the
 * values of StandInSettings.
 */
public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(final WbAuthListener listener) {
        final int result = StandInSettings.authResult;
        final Oauth2AccessToken token = new Oauth2AccessToken(StandInSettings.uid, StandInSettings.accessToken,
                System.currentTimeMillis() + StandInSettings.expiresInSeconds * 1000);
        final WbConnectErrorMessage error = new WbConnectErrorMessage(StandInSettings.errorMessage);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == StandInSettings.SUCCESS) {
                    listener.onSuccess(token);
                } else if (result == StandInSettings.CANCEL) {
                    listener.cancel();
                } else {
                    listener.onFailure(error);
                }
            }
        });
    }

    /** The answer was already given by authorize, so there is nothing to forward. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
