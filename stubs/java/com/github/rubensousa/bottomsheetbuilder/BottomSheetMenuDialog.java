// Stand-in for com.github.rubensousa.bottomsheetbuilder (not served by any registry): written from this app's callers.
package com.github.rubensousa.bottomsheetbuilder;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Bottom sheet dialog holding the menu built by BottomSheetBuilder. */
public class BottomSheetMenuDialog extends BottomSheetDialog {
    private boolean expandOnStart;

    public BottomSheetMenuDialog(Context context, int theme) {
        super(context, theme);
    }

    void setExpandOnStart(boolean expandOnStart) {
        this.expandOnStart = expandOnStart;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (expandOnStart) {
            getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
