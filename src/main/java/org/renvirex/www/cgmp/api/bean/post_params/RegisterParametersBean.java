package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Register step one: the SMS code sent to the mobile.
 */
public class RegisterParametersBean {
    private String countrycode;
    private String mobile;
    private String code;

    public RegisterParametersBean(String countrycode, String mobile, String code) {
        this.countrycode = countrycode;
        this.mobile = mobile;
        this.code = code;
    }
}
