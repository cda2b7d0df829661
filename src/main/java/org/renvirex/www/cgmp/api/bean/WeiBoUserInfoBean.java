/*
 * Holds a user's name, picture address and location as read-only text.
 */
package org.renvirex.www.cgmp.api.bean;

/**
 * Weibo user (2/users/show.json).
 */
public class WeiBoUserInfoBean {
    private String name;
    private String profile_image_url;
    private String location;

    public String getName() {
        return name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getLocation() {
        return location;
    }
}
