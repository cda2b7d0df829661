package org.renvirex.www.cgmp.api.bean;

/**
 * Plain result of the play-history add/delete calls.
 */
public class DefaultResultBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
