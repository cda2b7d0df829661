package org.renvirex.www.cgmp.api.bean;

/**
 * Result of a password check or change.
 */
public class UpdatePasswordBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
