// Stand-in for com.github.rubensousa.bottomsheetbuilder (not served by any registry): written from this app's callers.
package com.github.rubensousa.bottomsheetbuilder.adapter;

import android.view.MenuItem;

public interface BottomSheetItemClickListener {
    void onBottomSheetItemClick(MenuItem item);
}
