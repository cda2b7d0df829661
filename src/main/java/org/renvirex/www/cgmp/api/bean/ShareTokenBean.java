/*
 * Holds an access-token response as read-only values, with the token, its lifetime, a refresh
 * token and the user's open id.
 */
package org.renvirex.www.cgmp.api.bean;

/**
 * WeChat access token (sns/oauth2/access_token); id is not sent, so it stays 0.
 */
public class ShareTokenBean {
    private long id;
    private String access_token;
    /**
     * An int count of seconds; a value of 7200 means the token lasts two hours from the moment it
     * was issued.
     */
    private int expires_in;
    private String refresh_token;
    private String openid;

    public long getId() {
        return id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public String getOpenid() {
        return openid;
    }
}
