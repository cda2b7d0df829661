/*
 * Holds one picture tab row: a Long id, an Integer index, a title, an Integer channel type, a
 * music_url string and a type string. The @Override accessors for id, index, title and channel
 * type let code typed to BaseTopTab read this tab and update its index and channel type. The
 * music_url and type columns are reached only through this class's own getters and setters.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * Picture top tab; type "album" lists albums, anything else photos.
 */
public class PictureTopTabTable extends BaseTopTab {
    private Long id;
    private Integer index;
    private String title;
    private Integer channelType;
    private String music_url;
    private String type;

    /**
     * The argument order is id, index, title, channelType, music_url, type, which differs from the
     * favourites and news tabs, where the string comes second. Because title, music_url and type
     * are all String, swapping any two of them compiles silently.
     */
    public PictureTopTabTable(Long id, Integer index, String title, Integer channelType, String music_url, String type) {
        this.id = id;
        this.index = index;
        this.title = title;
        this.channelType = channelType;
        this.music_url = music_url;
        this.type = type;
    }

    public PictureTopTabTable() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getIndex() {
        return index;
    }

    @Override
    public void setIndex(Integer index) {
        this.index = index;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Integer getChannelType() {
        return channelType;
    }

    @Override
    public void setChannelType(Integer channelType) {
        this.channelType = channelType;
    }

    public String getMusic_url() {
        return music_url;
    }

    public void setMusic_url(String music_url) {
        this.music_url = music_url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
