package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Checks the typed image captcha (code) and has the SMS code sent.
 */
public class MobileCodeParametersBean {
    private String countrycode;
    private String mobile;
    private String captcha_key;
    private String sid;
    private String code;

    public MobileCodeParametersBean(String countrycode, String mobile, String captcha_key, String sid, String code) {
        this.countrycode = countrycode;
        this.mobile = mobile;
        this.captcha_key = captcha_key;
        this.sid = sid;
        this.code = code;
    }
}
