package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Asks for an image captcha or an SMS code; type is one of AppConfig.POST_MOBILECODE_*.
 */
public class ImageCodeParametersBean {
    private String countrycode;
    private String mobile;
    private String type;
    private String member_id;
    private String token;

    public ImageCodeParametersBean(String countrycode, String mobile, String type) {
        this.countrycode = countrycode;
        this.mobile = mobile;
        this.type = type;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
