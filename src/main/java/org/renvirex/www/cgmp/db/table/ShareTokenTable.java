/*
 * Stores one access-token record under a Long id: the access token, an Integer expires_in, a
 * refresh token, an openid and a lastdate string. Fields keep the underscore names of the token
 * response, so the accessors are named getAccess_token, getExpires_in and so on. The class holds
 * no expiry logic, and nothing here compares expires_in with lastdate.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * WeChat access token.
 */
public class ShareTokenTable {
    private Long id;
    private String access_token;
    /**
     * Boxed Integer that is null when never set, so unboxing it for arithmetic throws
     * NullPointerException in that case.
     */
    private Integer expires_in;
    private String refresh_token;
    private String openid;
    /**
     * Kept as a raw String; the class neither parses it nor checks its format.
     */
    private String lastdate;

    /**
     * Four of the six parameters are String (access_token, refresh_token, openid, lastdate), so
     * putting them in the wrong positions compiles silently.
     */
    public ShareTokenTable(Long id, String access_token, Integer expires_in, String refresh_token, String openid, String lastdate) {
        this.id = id;
        this.access_token = access_token;
        this.expires_in = expires_in;
        this.refresh_token = refresh_token;
        this.openid = openid;
        this.lastdate = lastdate;
    }

    public ShareTokenTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public Integer getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }
}
