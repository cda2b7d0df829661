package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Checks an e-mail code, or (AES-encrypted, with the new password) resets the password.
 */
public class FindPasswordByEmailParameterBean {
    private String type;
    private String email;
    private String evcode;
    private String password;

    public FindPasswordByEmailParameterBean(String type, String email, String evcode, String password) {
        this.type = type;
        this.email = email;
        this.evcode = evcode;
        this.password = password;
    }
}
