/*
 * Abstract tab record whose index and channel type can be changed, while its id and title are
 * read-only.
 */
package org.renvirex.www.cgmp.db.table;

public abstract class BaseTopTab {
    public abstract Long getId();

    public abstract String getTitle();

    public abstract Integer getIndex();

    public abstract void setIndex(Integer index);

    public abstract Integer getChannelType();

    public abstract void setChannelType(Integer type);
}
