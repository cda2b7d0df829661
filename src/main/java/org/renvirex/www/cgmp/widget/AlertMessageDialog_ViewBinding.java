/*
 * Fills the dialog's confirm and reset view fields, and clears them again on unbind.
 */
package org.renvirex.www.cgmp.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;

public class AlertMessageDialog_ViewBinding implements Unbinder {
    private AlertMessageDialog target;

    @UiThread
    public AlertMessageDialog_ViewBinding(AlertMessageDialog target) {
        // Without an explicit source, ids are searched in the dialog window's decor view, so the
        // window's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlertMessageDialog_ViewBinding(AlertMessageDialog target, View source) {
        this.target = target;

        target.tvDialogConfirm = Utils.findRequiredViewAsType(source, R.id.tv_dialog_confirm, "field 'tvDialogConfirm'", TextView.class);
        target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlertMessageDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a repeated unbind throw instead of silently succeeding.
        this.target = null;

        target.tvDialogConfirm = null;
        target.tvReset = null;
    }
}
