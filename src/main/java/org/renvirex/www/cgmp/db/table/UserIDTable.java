/*
 * Holds the signed-in member's session row: a Long row id, a separate Long member_id, username,
 * country code, mobile, a token string and an Integer loginType. It is a plain holder filled by
 * the full constructor or by the empty one plus setters. Nothing in the class links id to
 * member_id or checks any field.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * The logged-in member: a single row whose id is AppConfig.MEMBERID.
 */
public class UserIDTable {
    /**
     * This is the row key and is separate from member_id. Both are Long and come first in the
     * constructor, so swapping them compiles without error.
     */
    private Long id;
    private Long member_id;
    private String username;
    private String country_code;
    private String mobile;
    private String token;
    /**
     * Boxed Integer that is null when never set, so switching on it or unboxing it throws
     * NullPointerException in that case.
     */
    private Integer loginType;

    /**
     * Six of the seven parameters are reference types in a fixed order; the four String values
     * username, country_code, mobile and token can be swapped without a compile error.
     */
    public UserIDTable(Long id, Long member_id, String username, String country_code, String mobile, String token, Integer loginType) {
        this.id = id;
        this.member_id = member_id;
        this.username = username;
        this.country_code = country_code;
        this.mobile = mobile;
        this.token = token;
        this.loginType = loginType;
    }

    public UserIDTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMember_id() {
        return member_id;
    }

    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }
}
