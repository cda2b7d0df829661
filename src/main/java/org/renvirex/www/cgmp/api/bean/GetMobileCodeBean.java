package org.renvirex.www.cgmp.api.bean;

/**
 * Result of the image-captcha check that sends the SMS code.
 */
public class GetMobileCodeBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
