/*
 * Holds an account-change request on top of BaseBodyParametersBean: member_id and token, plus
 * email with evcode, mobile with mvcode and countrycode, or area_info. Every field starts null and
 * is filled through setters.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Changes the address, the e-mail (with evcode) or the mobile (with mvcode); unset fields are not sent.
 */
public class UpdateMobileAndEmailParameterBean extends BaseBodyParametersBean {
    private String member_id;
    private String token;
    private String email;
    private String evcode;
    private String mobile;
    private String mvcode;
    private String countrycode;
    private String area_info;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Only email, mobile and area_info have getters, so these three are the values a caller can
     * read back to tell which change the request holds.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEvcode(String evcode) {
        this.evcode = evcode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMvcode(String mvcode) {
        this.mvcode = mvcode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }
}
