// Stand-in for com.xiaomi.mipush.sdk (not served by any registry): written from this app's callers.
package com.xiaomi.mipush.sdk;

/**
 * One pushed message: content, topic or alias it was sent to, and whether it was shown as a
 * notification.
 */
public class MiPushMessage {
    private final String messageId;
    private final String content;
    private final String topic;
    private final String alias;
    private final boolean notified;

    public MiPushMessage(String messageId, String content, String topic, String alias, boolean notified) {
        this.messageId = messageId;
        this.content = content;
        this.topic = topic;
        this.alias = alias;
        this.notified = notified;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getContent() {
        return content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public boolean isNotified() {
        return notified;
    }

    @Override
    public String toString() {
        return "messageId={" + messageId + "},content={" + content + "},topic={" + topic
                + "},alias={" + alias + "},isNotified={" + notified + "}";
    }
}
