package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Asks for the profile of a member.
 */
public class UserInfoParametersBean extends BaseBodyParametersBean {
    private String member_id;
    private String token;

    public UserInfoParametersBean(String member_id, String token) {
        this.member_id = member_id;
        this.token = token;
    }
}
