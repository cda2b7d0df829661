/*
 * Holds the type, mobile, mvcode, password and countrycode of a password request made by mobile,
 * all set by the constructor and each readable and replaceable afterwards through accessor
 * methods.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

public class FindPasswordByMobileParameterBean extends BaseBodyParametersBean {

    private String type;
    private String mobile;
    private String mvcode;
    private String password;
    private String countrycode;

    public FindPasswordByMobileParameterBean(String type, String mobile, String mvcode, String password, String countrycode) {
        this.type = type;
        this.mobile = mobile;
        this.mvcode = mvcode;
        this.password = password;
        this.countrycode = countrycode;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * This pair reads and writes the mobile field, so it returns the mobile value passed to the
     * constructor.
     */
    public String getEmail() {
        return mobile;
    }

    public void setEmail(String mobile) {
        this.mobile = mobile;
    }

    /**
     * This pair reads and writes mvcode.
     */
    public String getEvcode() {
        return mvcode;
    }

    public void setEvcode(String mvcode) {
        this.mvcode = mvcode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
