/*
 * Holds login credentials, set once by the constructor. All four values are strings in the order
 * type, countrycode, mobile, password, so the compiler cannot catch a swapped argument.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Login payload (AES-encrypted into "param" of aloginreg/index).
 */
public class LoginParametersBean {
    private String type;
    private String countrycode;
    private String mobile;
    private String password;

    public LoginParametersBean(String type, String countrycode, String mobile, String password) {
        this.type = type;
        this.countrycode = countrycode;
        this.mobile = mobile;
        this.password = password;
    }
}
