/*
 * Status code and message only, with no payload.
 */
package org.renvirex.www.cgmp.api.bean;

/**
 * Result of sending feedback.
 */
public class FeedBackBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
