/*
 * Holds a third-party account's profile for login: type, uid, nickname, figureurl, gender,
 * province and city, plus mobile, countrycode, mac, client and v. It is built with the implicit
 * no-argument constructor and filled only through setters. Any setter that is not called leaves
 * its field null, and no getters exist, so values cannot be read back from the object.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Third-party login payload (AES-encrypted); type "1" weibo, "2" qq, "3" wechat.
 */
public class ShareInfoParametersBean {
    /**
     * Kept as a String, so the provider code travels as text such as "3", never as a number.
     */
    private String type;
    private String uid;
    private String nickname;
    private String figureurl;
    private String gender;
    private String province;
    private String city;
    private String mobile;
    private String countrycode;
    private String mac;
    private String client;
    private String v;

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setFigureurl(String figureurl) {
        this.figureurl = figureurl;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setV(String v) {
        this.v = v;
    }
}
