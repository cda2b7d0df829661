// Stand-in for com.xiaomi.mipush.sdk (not served by any registry): written from this app's callers.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Turns push broadcasts into callbacks.
 * <ul>
 * <li>{@value #ACTION_RECEIVE_MESSAGE} with {@value #EXTRA_COMMAND}: a command result, see below.
 * Without it: a message from the string extras {@value #EXTRA_CONTENT}, {@value #EXTRA_TOPIC},
 * {@value #EXTRA_ALIAS}, {@value #EXTRA_MESSAGE_ID} and the boolean {@value #EXTRA_NOTIFIED};
 * notified true means the user clicked its notification (onNotificationMessageClicked), false a
 * pass-through message (onReceivePassThroughMessage).</li>
 * <li>{@value #ACTION_MESSAGE_ARRIVED}: the same message extras, onNotificationMessageArrived.</li>
 * <li>{@value #ACTION_ERROR}, or a command result: {@value #EXTRA_COMMAND} (e.g. "register"),
 * string list {@value #EXTRA_COMMAND_ARGUMENTS}, long {@value #EXTRA_RESULT_CODE} (0 = success),
 * {@value #EXTRA_REASON}; calls onCommandResult, and for "register" also
 * onReceiveRegisterResult.</li>
 * </ul>
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    public static final String EXTRA_MESSAGE_ID = "message_id";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_NOTIFIED = "notified";
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_COMMAND_ARGUMENTS = "command_arguments";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_REASON = "reason";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        boolean command = intent.hasExtra(EXTRA_COMMAND);
        if (ACTION_ERROR.equals(action) || (ACTION_RECEIVE_MESSAGE.equals(action) && command)) {
            MiPushCommandMessage result = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getStringArrayListExtra(EXTRA_COMMAND_ARGUMENTS),
                    intent.getLongExtra(EXTRA_RESULT_CODE, ACTION_ERROR.equals(action) ? -1L : 0L),
                    intent.getStringExtra(EXTRA_REASON));
            onCommandResult(context, result);
            if ("register".equals(result.getCommand())) {
                onReceiveRegisterResult(context, result);
            }
            return;
        }
        MiPushMessage message = new MiPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_TOPIC),
                intent.getStringExtra(EXTRA_ALIAS), intent.getBooleanExtra(EXTRA_NOTIFIED, false));
        if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, message);
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            if (message.isNotified()) {
                onNotificationMessageClicked(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
