/*
 * Holds the result of the last registration step as read-only values: status, message and a list
 * with the new member's id and token.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * The new member after the last register step.
 */
public class RegisterTwoBean {
    private int code;
    private String msg;
    /**
     * Null when absent; a list, so the member is read from its first element.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A long, so ids past the int range still fit.
         */
        private long member_id;
        private String token;

        public long getMember_id() {
            return member_id;
        }

        public String getToken() {
            return token;
        }
    }
}
