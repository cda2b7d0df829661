/*
 * Carries the values of a profile-edit request; the getter and setter pairs let callers read or
 * replace the profile fields before the bean is used. member_id and token have no accessors, so
 * after construction they can be reached only from code in this package.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

public class EditUserInfoParametersBean extends BaseBodyParametersBean {
    String member_id;
    String token;
    /**
     * Stored as a plain int; AppConfig.Sex defines 1 for MAN and 2 for WOMAN, but nothing here
     * limits the value to those two.
     */
    int sex;
    String birthday;
    String true_name;
    String member_avatar;
    String emall;
    String mobile;
    String area_info;
    String area_Info;
    String nickname;
    /**
     * Parameters are copied straight into the fields of the same name; nothing is validated,
     * trimmed or defaulted here.
     */
    public EditUserInfoParametersBean(String member_id, String token, int sex, String birthday, String true_name, String member_avatar, String emall, String mobile, String area_info, String nickname) {
        this.member_id = member_id;
        this.token = token;
        this.sex = sex;
        this.birthday = birthday;
        this.true_name = true_name;
        this.member_avatar = member_avatar;
        this.emall = emall;
        this.mobile = mobile;
        this.area_info = area_info;
        this.nickname = nickname;
    }

    /**
     * Returns the stored int unchanged, so a value set to something other than 1 or 2 passes
     * through as is.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getArea_Info() {
        return area_Info;
    }

    public void setArea_Info(String area_Info) {
        this.area_Info = area_Info;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getMember_avatar() {
        return member_avatar;
    }

    public void setMember_avatar(String member_avatar) {
        this.member_avatar = member_avatar;
    }

    public String getEmall() {
        return emall;
    }

    public void setEmall(String emall) {
        this.emall = emall;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea_info() {
        return area_info;
    }

    public void setArea_info(String area_info) {
        this.area_info = area_info;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
