/*
 * Holds a user's open id, name, sex, place and picture address as read-only text.
 */
package org.renvirex.www.cgmp.api.bean;

/**
 * WeChat user (sns/userinfo).
 */
public class WxUserInfoBean {
    private String openid;
    private String nickname;
    /**
     * Sex is text here, not an int as in the member profile, so a numeric check needs parsing.
     */
    private String sex;
    private String province;
    private String city;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
