/*
 * Extends BaseBodyParametersBean. param is fixed by the constructor and readable through getParam,
 * while member_id and token stay null until their setters are called.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Carries an AES-encrypted password payload in param.
 */
public class UpdatePasswordParametersBean extends BaseBodyParametersBean {
    private String param;
    private String member_id;
    private String token;

    public UpdatePasswordParametersBean(String param) {
        this.param = param;
    }

    public String getParam() {
        return param;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
