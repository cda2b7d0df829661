// Stand-in for com.tencent.tauth / com.tencent.connect (not served by any registry): written from this app's callers.
package com.tencent.connect.common;

import android.os.Handler;
import android.os.Looper;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.StandInSettings;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Answers a listener on the main thread the way StandInSettings.result says.
 */
public final class StandInAnswer {

    private StandInAnswer() {
    }

    public static void post(final IUiListener listener, final JSONObject response) {
        final int result = StandInSettings.result;
        final String message = StandInSettings.errorMessage;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == StandInSettings.COMPLETE) {
                    listener.onComplete(response);
                } else if (result == StandInSettings.CANCEL) {
                    listener.onCancel();
                } else {
                    listener.onError(new UiError(-1, message, null));
                }
            }
        });
    }
}
