// Stand-in for com.baiiu.filter (not served by any registry): written from this app's callers.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

/** Supplies DropDownMenu with its tabs and the filter view each tab opens. */
public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** Bottom margin (px) of the opened filter view. */
    int getBottomMargin(int position);

    /** The filter view of a tab; called each time the tab opens. parentContainer holds one child per tab. */
    View getView(int position, FrameLayout parentContainer);
}
