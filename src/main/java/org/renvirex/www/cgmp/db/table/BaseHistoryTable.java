/*
 * Abstract read-only view of one play-history record; subclasses supply every value, and this base
 * class holds no state of its own.
 */
package org.renvirex.www.cgmp.db.table;

public abstract class BaseHistoryTable {
    public abstract Long getId();

    public abstract Integer getCatId();

    public abstract String getTitle();

    public abstract String getCover();

    public abstract String getPlayDate();

    public abstract Long getPlayPosition();

    public abstract Long getDuration();

    public abstract Boolean getSync();

    public abstract Integer getStatus();

}
