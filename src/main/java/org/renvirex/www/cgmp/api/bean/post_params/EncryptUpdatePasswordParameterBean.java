/*
 * Pairs the current and the replacement password as plain strings, both set once in the
 * constructor, with no getters or setters.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Old and new password (AES-encrypted into UpdatePasswordParametersBean).
 */
public class EncryptUpdatePasswordParameterBean {
    private String old_password;
    private String new_password;

    public EncryptUpdatePasswordParameterBean(String old_password, String new_password) {
        this.old_password = old_password;
        this.new_password = new_password;
    }
}
