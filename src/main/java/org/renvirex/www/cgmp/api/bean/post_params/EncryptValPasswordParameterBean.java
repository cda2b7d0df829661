package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Password to check (AES-encrypted into VerifyPasswordParametersBean).
 */
public class EncryptValPasswordParameterBean {
    private String password;

    public EncryptValPasswordParameterBean(String password) {
        this.password = password;
    }
}
