/*
 * Holds the second registration step: mobile with country code, sendtype, and the chosen username
 * and password. All are fixed by the constructor in field order, and there are no accessors.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Register step two payload (AES-encrypted); sendtype is "y".
 */
public class RegisterTwoParametersBean {
    private String countrycode;
    private String mobile;
    private String sendtype;
    private String username;
    private String password;

    public RegisterTwoParametersBean(String countrycode, String mobile, String sendtype, String username, String password) {
        this.countrycode = countrycode;
        this.mobile = mobile;
        this.sendtype = sendtype;
        this.username = username;
        this.password = password;
    }
}
