// Stand-in for com.sina.weibo.sdk (not served by any registry): written from this app's callers.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String title;
    public String text;
    public String actionUrl;
}
