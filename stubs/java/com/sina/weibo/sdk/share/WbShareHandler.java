// Stand-in for com.sina.weibo.sdk (not served by any registry): written from this app's callers.
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.StandInSettings;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * Sharing without the Weibo app: the message is kept in StandInSettings.lastSharedMessage.
 */
public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return true;
    }

    public void setProgressColor(int color) {
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        StandInSettings.lastSharedMessage = message;
    }
}
