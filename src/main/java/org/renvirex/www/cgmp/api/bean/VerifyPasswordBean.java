package org.renvirex.www.cgmp.api.bean;

/**
 * Result of the password check.
 */
public class VerifyPasswordBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
