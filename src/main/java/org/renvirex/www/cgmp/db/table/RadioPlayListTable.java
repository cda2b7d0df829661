/*
 * Plain record for one radio play-list item: a Long id, an Integer catId, a title and a musicUrl
 * string. It is built through the four-argument constructor or through the empty one plus setters.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * Radio play-list entry (kept for the schema; nothing reads it).
 */
public class RadioPlayListTable {
    private Long id;
    private Integer catId;
    private String title;
    private String musicUrl;

    /**
     * title and musicUrl are both String, so swapped arguments compile without error; keep the
     * order id, catId, title, musicUrl.
     */
    public RadioPlayListTable(Long id, Integer catId, String title, String musicUrl) {
        this.id = id;
        this.catId = catId;
        this.title = title;
        this.musicUrl = musicUrl;
    }

    public RadioPlayListTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCatId() {
        return catId;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }
}
