// Stand-in for com.baiiu.filter (not served by any registry): written from this app's callers.
package com.baiiu.filter.interfaces;

/** A row of a SingleListView / SingleGridView was picked. */
public interface OnFilterItemClickListener<T> {
    void onItemClick(T item, int position);
}
