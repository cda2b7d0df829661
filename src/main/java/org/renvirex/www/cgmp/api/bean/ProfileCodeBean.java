package org.renvirex.www.cgmp.api.bean;

/**
 * Result of a profile change.
 */
public class ProfileCodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
