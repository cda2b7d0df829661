/*
 * Holds one news tab row: a Long id, a model string, an Integer index, a title and an Integer
 * channel type. The @Override accessors for id, index, title and channel type let code typed to
 * BaseTopTab read this tab and change its index and channel type. The model is read through
 * getModel, which carries no @Override.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * News top tab; model is the news list model of the tab.
 */
public class NewsTopTabTable extends BaseTopTab {
    private Long id;
    private String model;
    private Integer index;
    private String title;
    private Integer channelType;

    /**
     * model and title are both String, so passing them in swapped positions compiles without
     * error; keep the order id, model, index, title, channelType.
     */
    public NewsTopTabTable(Long id, String model, Integer index, String title, Integer channelType) {
        this.id = id;
        this.model = model;
        this.index = index;
        this.title = title;
        this.channelType = channelType;
    }

    public NewsTopTabTable() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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
