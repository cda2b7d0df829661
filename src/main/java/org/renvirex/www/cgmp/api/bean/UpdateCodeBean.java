package org.renvirex.www.cgmp.api.bean;

/**
 * Result of sending an SMS or e-mail code.
 */
public class UpdateCodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
