/*
 * Holds one locally stored favorite as a plain object with a full constructor, a no-argument
 * constructor, and a getter and setter for each of its twelve fields. The numeric fields are boxed
 * (Long and Integer), so any of them can be null. Unboxing a null one, for example a favorite_id
 * that was never set, throws NullPointerException.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * Locally stored favorite. selfid + type identify the item; favorite_id is the id the server gave it.
 */
public class FavoriteTable {
    /**
     * id is separate from both selfid and favorite_id, so three distinct ids live on each row.
     */
    private Long id;
    private Integer selfid;
    private Long userid;
    private String title;
    private String url;
    private String type;
    private String date;
    /**
     * date is text while adddate is a Long, so the two cannot be compared without converting one
     * of them.
     */
    private Long adddate;
    private Long favorite_id;
    private String extra1;
    private String extra2;
    private String extra3;

    /**
     * Twelve positional arguments in field order. Several share a type (four Longs and seven
     * Strings), so a swapped pair still compiles.
     */
    public FavoriteTable(Long id, Integer selfid, Long userid, String title, String url, String type, String date, Long adddate, Long favorite_id, String extra1, String extra2, String extra3) {
        this.id = id;
        this.selfid = selfid;
        this.userid = userid;
        this.title = title;
        this.url = url;
        this.type = type;
        this.date = date;
        this.adddate = adddate;
        this.favorite_id = favorite_id;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.extra3 = extra3;
    }

    /**
     * Leaves every field null, so each value must be set through the setters.
     */
    public FavoriteTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getSelfid() {
        return selfid;
    }

    public void setSelfid(Integer selfid) {
        this.selfid = selfid;
    }

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Long getAdddate() {
        return adddate;
    }

    public void setAdddate(Long adddate) {
        this.adddate = adddate;
    }

    public Long getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(Long favorite_id) {
        this.favorite_id = favorite_id;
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
