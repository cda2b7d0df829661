/*
 * Holds one favourites tab row: a Long id, a type string, an Integer position index, a display
 * title and an Integer channel type. It can be filled through the full constructor or through the
 * empty one plus setters. The @Override accessors for id, index, title and channel type satisfy
 * BaseTopTab, so code typed to BaseTopTab can read them and change index and channel type.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * Favourites top tab.
 */
public class FavoriteTopTabTable extends BaseTopTab {
    private Long id;
    private String type;
    private Integer index;
    private String title;
    private Integer channelType;

    public FavoriteTopTabTable(Long id, String type, Integer index, String title, Integer channelType) {
        this.id = id;
        this.type = type;
        this.index = index;
        this.title = title;
        this.channelType = channelType;
    }

    /**
     * Leaves every field null, so getIndex and getChannelType return null rather than zero until
     * they are set.
     */
    public FavoriteTopTabTable() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
