/*
 * Receives callbacks from the push SDK for pass-through messages, notification arrival and clicks,
 * command results and registration results. Each callback logs the message and records the latest
 * topic, alias, account, registration id or accept-time window in this receiver's fields. A
 * notification click is the only callback with a side effect beyond that: it rewrites known page
 * paths in the message content to the webview route and opens the result as a URI inside this app.
 */
package org.renvirex.www.cgmp.app.receiver;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.utils.LogCG;

/**
 * Extends the SDK's PushMessageReceiver, which calls the overridden methods below. The fields hold
 * only the last value this instance saw.
 */
public class MyPushMessageReceiver extends PushMessageReceiver {
    /**
     * Set from the first command argument when a register command reports result code 0.
     */
    private String mRegId;
    private String mAlias;
    private String mTopic;
    private String mAccount;
    /**
     * mStartTime and mEndTime are the first and second arguments of a successful accept-time
     * command.
     */
    private String mStartTime;
    private String mEndTime;

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        LogCG.i("onReceivePassThroughMessage is called. " + message.toString());
        String log = context.getString(R.string.recv_passthrough_message, message.getContent());
        // The topic takes precedence over the alias. If both are empty, neither field changes.
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        LogCG.i("onNotificationMessageClicked is called. " + message.toString());
        String log = context.getString(R.string.click_notification_message, message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
        // Route the pushed page link to the webview page
        String content = message.getContent();
        if (content.contains(":8080/essence")) {
            content = content.replace(":8080/essence", ":8080/webview");
        } else if (content.contains(":8080/info")) {
            content = content.replace(":8080/info", ":8080/webview");
        } else if (content.contains(":8080/subject")) {
            content = content.replace(":8080/subject", ":8080/webview");
        } else if (content.contains(":8080/special")) {
            content = content.replace(":8080/special", ":8080/webview");
        } else if (content.contains(":8080/article")) {
            content = content.replace(":8080/article", ":8080/webview");
        }

        LogCG.i("content %s", content);
        Intent intent = new Intent();
        intent.setData(Uri.parse(content));
        // Restricting the package means only this app's activities can resolve the URI.
        intent.setPackage(context.getPackageName());
        // Needed because the receiver starts an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogCG.i("no activity matches content " + content);
        }

    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        LogCG.i("onNotificationMessageArrived is called. " + message.toString());
        String log = context.getString(R.string.arrive_notification_message, message.getContent());
        if (!TextUtils.isEmpty(message.getTopic())) {
            mTopic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            mAlias = message.getAlias();
        }
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogCG.i("onCommandResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // cmdArg1 is null when there are no arguments. cmdArg2 needs at least two arguments,
        // otherwise it is null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            // Every branch treats result code 0 as success. Failure branches build their text from
            // the reason the SDK reports.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = context.getString(R.string.set_alias_success, mAlias);
            } else {
                log = context.getString(R.string.set_alias_fail, message.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                // On success, the field is given the command's first argument, as in the set
                // branch.
                mAlias = cmdArg1;
                log = context.getString(R.string.unset_alias_success, mAlias);
            } else {
                log = context.getString(R.string.unset_alias_fail, message.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.set_account_success, mAccount);
            } else {
                log = context.getString(R.string.set_account_fail, message.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (message.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = context.getString(R.string.unset_account_success, mAccount);
            } else {
                log = context.getString(R.string.unset_account_fail, message.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.subscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.subscribe_topic_fail, message.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = context.getString(R.string.unsubscribe_topic_success, mTopic);
            } else {
                log = context.getString(R.string.unsubscribe_topic_fail, message.getReason());
            }
        } else if ("accept-time".equals(command)) {
            // Both arguments are kept: the first as the start of the window and the second as its
            // end.
            if (message.getResultCode() == 0L) {
                mStartTime = cmdArg1;
                mEndTime = cmdArg2;
                log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
            } else {
                log = context.getString(R.string.set_accept_time_fail, message.getReason());
            }
        } else {
            log = message.getReason();
        }
    }

    /**
     * Repeats the register branch of onCommandResult: a zero result code stores the first argument
     * as the registration id.
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogCG.i("onReceiveRegisterResult is called. " + message.toString());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String log;
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = context.getString(R.string.register_success);
            } else {
                log = context.getString(R.string.register_fail);
            }
        } else {
            log = message.getReason();
        }
    }

    /**
     * Formats the current device time as month-day plus a 12-hour clock ("hh"), with no AM/PM
     * marker, so morning and evening times look the same.
     */
    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }

}
