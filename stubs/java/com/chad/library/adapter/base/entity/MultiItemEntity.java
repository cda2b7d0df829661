// Stand-in for com.chad.library.adapter.base (BRVAH 2.x, not served by any registry): written from this app's callers.
package com.chad.library.adapter.base.entity;

/** A row of a BaseMultiItemQuickAdapter; its type picks the layout given to addItemType. */
public interface MultiItemEntity {
    int getItemType();
}
