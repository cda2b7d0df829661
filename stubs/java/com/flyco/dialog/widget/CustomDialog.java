// Stand-in for com.flyco.dialog (not served by any registry): written from this app's callers.
package com.flyco.dialog.widget;

import android.content.Context;

/** Same message dialog as NormalDialog (this app configures both identically). */
public class CustomDialog extends NormalDialog {
    public CustomDialog(Context context) {
        super(context);
    }
}
