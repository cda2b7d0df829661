/*
 * Plain mutable holder for a favourite being added, with getters and setters only and no
 * validation. Any field may be left unset, in which case selfid reads as 0 and the strings as
 * null.
 */
package org.renvirex.www.cgmp.entity;

/**
 * An item to add to the favourites; selfid + type identify it. The meaning of extra1..3 depends
 * on the type (see FavoriteHelper).
 */
public class FavoriteEntity {
    /**
     * This is a primitive int, so an entity never given an id reports 0, which cannot be told
     * apart from a real id of 0.
     */
    private int selfid;
    private String title;
    private String url;
    private String type;
    /**
     * These are free-form strings; nothing in this class checks them against type.
     */
    private String extra1;
    private String extra2;
    private String extra3;

    public int getSelfid() {
        return selfid;
    }

    public void setSelfid(int selfid) {
        this.selfid = selfid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }
}
