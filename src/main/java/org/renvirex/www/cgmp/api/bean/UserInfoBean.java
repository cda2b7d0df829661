/*
 * Holds a member profile response: status, message and a list of profile records. Unlike most
 * beans here, the record has getters and setters for every field, so a profile read from the
 * response can be changed in place, for example after an edit.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Member profile (amember/index).
 */
public class UserInfoBean {
    private int code;
    private String msg;
    /**
     * Null when absent; the profile is read from the first element.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * lastdate is "yyyy-MM-dd HH:mm:ss"; sex 1 male, 2 female.
     */
    public static class DataBean {
        /**
         * A long, so ids past the int range still fit.
         */
        private long userid;
        private String username;
        private String nickname;
        private String regdate;
        private String lastip;
        private String lastdate;
        /**
         * The login count is text, not a number, so it must be parsed before any arithmetic, and
         * parsing may fail on an empty value.
         */
        private String loginnum;
        private String mobile;
        private String email;
        /**
         * The two bind flags are ints and read 0 when the key is absent.
         */
        private int member_email_bind;
        private int member_mobile_bind;
        private String member_avatar;
        private String member_areainfo;
        private String birthday;
        /**
         * Absent, it reads 0, which is neither of the two documented values.
         */
        private int sex;
        /**
         * Kept as text, so it can hold a leading plus sign or zeros without loss.
         */
        private String countrycode;

        public long getUserid() {
            return userid;
        }

        /**
         * Each setter stores its argument as given, with no checks; passing null clears a String
         * field.
         */
        public void setUserid(long userid) {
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

        public int getMember_email_bind() {
            return member_email_bind;
        }

        public void setMember_email_bind(int member_email_bind) {
            this.member_email_bind = member_email_bind;
        }

        public int getMember_mobile_bind() {
            return member_mobile_bind;
        }

        public void setMember_mobile_bind(int member_mobile_bind) {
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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getCountrycode() {
            return countrycode;
        }

        public void setCountrycode(String countrycode) {
            this.countrycode = countrycode;
        }
    }
}
