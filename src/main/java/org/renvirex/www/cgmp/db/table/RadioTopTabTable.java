/*
 * Holds one radio tab row that has only the four columns BaseTopTab code reads: id, index, title
 * and channel type. The @Override getters, together with setIndex and setChannelType, are how code
 * typed to BaseTopTab reads and repositions the tab.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * Radio top tab.
 */
public class RadioTopTabTable extends BaseTopTab {
    private Long id;
    private Integer index;
    private String title;
    private Integer channelType;

    public RadioTopTabTable(Long id, Integer index, String title, Integer channelType) {
        this.id = id;
        this.index = index;
        this.title = title;
        this.channelType = channelType;
    }

    /**
     * Leaves all four fields null until their setters run, so getIndex can return null.
     */
    public RadioTopTabTable() {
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
}
