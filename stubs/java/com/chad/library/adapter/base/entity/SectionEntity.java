// Stand-in for com.chad.library.adapter.base (BRVAH 2.x, not served by any registry): written from this app's callers.
package com.chad.library.adapter.base.entity;

/** A row of a BaseSectionQuickAdapter: either a section header (header text) or a content row (t). */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
