// Stand-in for com.xiaomi.mipush.sdk (not served by any registry): written from this app's callers.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Registration with the push service. The stand-in has no service: it answers at once with a
 * successful "register" result carrying a registration id made from the app id, delivered to the
 * app's own PushMessageReceiver as the service would.
 */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
        Intent result = new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, "register")
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS,
                        new ArrayList<>(Collections.singletonList("regid-" + Integer.toHexString(appId.hashCode()))))
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        context.sendBroadcast(result);
    }
}
