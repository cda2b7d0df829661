/*
 * Extends BaseBodyParametersBean. param is fixed by the constructor with no getter, and member_id
 * and token stay null until their setters are called.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Carries the AES-encrypted password to check in param.
 */
public class VerifyPasswordParametersBean extends BaseBodyParametersBean {
    private String param;
    private String member_id;
    private String token;

    public VerifyPasswordParametersBean(String param) {
        this.param = param;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
