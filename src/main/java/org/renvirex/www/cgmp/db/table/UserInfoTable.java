/*
 * Holds one member profile as seventeen columns: two Long ids (id and userid), twelve Strings and
 * three Integers (member_email_bind, member_mobile_bind, sex). It is a passive holder: every
 * accessor stores or returns the field unchanged, with no parsing, range checks or defaults.
 * Dates, the login count and the last IP all stay as Strings, so any conversion belongs to whoever
 * reads them.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * Member profile. The key is userid (UserInfoDaoHelper loads by it); id is a plain column.
 */
public class UserInfoTable {
    /**
     * Carries no key role here; two profiles can share an id value and this class will not notice.
     */
    private Long id;
    private Long userid;
    private String username;
    private String nickname;
    /**
     * regdate, lastdate and birthday are all Strings with no format enforced here, so comparing
     * two of them as text only orders them correctly if every writer uses the same fixed-width
     * format.
     */
    private String regdate;
    private String lastip;
    private String lastdate;
    /**
     * Stored as String, so counting or comparing it needs parsing by the caller; for example "10"
     * sorts before "9" as text.
     */
    private String loginnum;
    private String mobile;
    private String email;
    /**
     * Integer, not Boolean, so it accepts any value and null; the class does not limit it to a
     * fixed set of values.
     */
    private Integer member_email_bind;
    /**
     * Same shape as member_email_bind: an unrestricted Integer that may be null.
     */
    private Integer member_mobile_bind;
    private String member_avatar;
    private String member_areainfo;
    private String birthday;
    /**
     * Integer with no mapping from numbers to meaning in this class; a null or any out-of-range
     * value is stored as given.
     */
    private Integer sex;
    /**
     * Kept separately from UserIDTable's country_code; nothing here keeps the two in step.
     */
    private String country_code;

    /**
     * The parameters are positional and 12 of the 17 are String, so a misplaced argument (for
     * example mobile in the email slot) compiles and is stored silently.
     */
    public UserInfoTable(Long id, Long userid, String username, String nickname, String regdate, String lastip, String lastdate, String loginnum, String mobile, String email, Integer member_email_bind, Integer member_mobile_bind, String member_avatar, String member_areainfo, String birthday, Integer sex, String country_code) {
        this.id = id;
        this.userid = userid;
        this.username = username;
        this.nickname = nickname;
        this.regdate = regdate;
        this.lastip = lastip;
        this.lastdate = lastdate;
        this.loginnum = loginnum;
        this.mobile = mobile;
        this.email = email;
        this.member_email_bind = member_email_bind;
        this.member_mobile_bind = member_mobile_bind;
        this.member_avatar = member_avatar;
        this.member_areainfo = member_areainfo;
        this.birthday = birthday;
        this.sex = sex;
        this.country_code = country_code;
    }

    /**
     * Leaves all seventeen fields null; a profile filled partly through setters reports null for
     * every column it skipped.
     */
    public UserInfoTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public String getLastip() {
        return lastip;
    }

    public void setLastip(String lastip) {
        this.lastip = lastip;
    }

    public String getLastdate() {
        return lastdate;
    }

    public void setLastdate(String lastdate) {
        this.lastdate = lastdate;
    }

    public String getLoginnum() {
        return loginnum;
    }

    public void setLoginnum(String loginnum) {
        this.loginnum = loginnum;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getMember_email_bind() {
        return member_email_bind;
    }

    public void setMember_email_bind(Integer member_email_bind) {
        this.member_email_bind = member_email_bind;
    }

    public Integer getMember_mobile_bind() {
        return member_mobile_bind;
    }

    public void setMember_mobile_bind(Integer member_mobile_bind) {
        this.member_mobile_bind = member_mobile_bind;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getMember_areainfo() {
        return member_areainfo;
    }

    public void setMember_areainfo(String member_areainfo) {
        this.member_areainfo = member_areainfo;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
