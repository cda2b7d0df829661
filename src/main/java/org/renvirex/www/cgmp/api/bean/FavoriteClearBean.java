/*
 * Status code and message only; it carries no payload.
 */
package org.renvirex.www.cgmp.api.bean;

/**
 * Result of clearing all favourites.
 */
public class FavoriteClearBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
