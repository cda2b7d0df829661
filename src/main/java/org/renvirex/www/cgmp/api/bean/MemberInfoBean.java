/*
 * Login response: status code, message and a list of DataBean entries with member id, token,
 * username, mobile and country code. All of those but country_code have setters, so a stored
 * member record can be changed locally after loading.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Member id and token after a login.
 */
public class MemberInfoBean {
    private int code;
    private String msg;
    /**
     * A list, so reading the member means taking an element; an empty or null list needs a check
     * first.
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
         * A long, so ids beyond the int range fit.
         */
        private long member_id;
        private String token;
        private String username;
        private String mobile;
        private String country_code;

        public long getMember_id() {
            return member_id;
        }

        public void setMember_id(long member_id) {
            this.member_id = member_id;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCountry_code() {
            return country_code;
        }
    }
}
