/*
 * Plain record of one live news item: a Long id, a title and a url. It is filled either by the
 * three-argument constructor or by the empty constructor followed by setters, and any field left
 * unset stays null.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * Live news entry (kept for the schema; nothing reads it).
 */
public class NewsLiveTable {
    private Long id;
    private String title;
    private String url;

    public NewsLiveTable(Long id, String title, String url) {
        this.id = id;
        this.title = title;
        this.url = url;
    }

    public NewsLiveTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
