package org.renvirex.www.cgmp.api.bean;

/**
 * Result of the SMS-code check when registering.
 */
public class RegisterOneBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
