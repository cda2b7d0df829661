// Stand-in for com.baiiu.filter (not served by any registry): written from this app's callers.
package com.baiiu.filter.interfaces;

/** Told by the menu adapter that a choice was made in the filter view of menu position. */
public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
