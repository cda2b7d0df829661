/*
 * Holds an e-mail code request. email and type are fixed by the constructor, while member_id and
 * token stay null unless their setters are called.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Asks for an e-mail code; type is "forget_password" or "modify_email".
 */
public class EmailCodeParametersBean {
    private String email;
    private String type;
    private String member_id;
    private String token;

    public EmailCodeParametersBean(String email, String type) {
        this.email = email;
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
