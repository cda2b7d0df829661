/*
 * Plain record pairing a news model string with an Integer update time under a Long id. It is
 * filled by the full constructor or by the empty one plus setters.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * Last update time per news model (kept for the schema; nothing reads it).
 */
public class NewsUpdateTimeTable {
    private Long id;
    private String model;
    /**
     * Boxed Integer, so the largest value it can hold is 2147483647, and it reads back as null
     * when never set.
     */
    private Integer updateTime;

    public NewsUpdateTimeTable(Long id, String model, Integer updateTime) {
        this.id = id;
        this.model = model;
        this.updateTime = updateTime;
    }

    public NewsUpdateTimeTable() {
    }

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

    public Integer getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Integer updateTime) {
        this.updateTime = updateTime;
    }
}
