/*
 * Connects the ID and phone text fields and gives each of the three security rows a debounced
 * click listener that forwards to onViewClicked. The rows are kept in fields so unbind can remove
 * those listeners again.
 */
package org.renvirex.www.cgmp.module.mine.settings.security;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

/**
 * SecurityActivity
 *
 */

public class SecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SecurityActivity target;

    private View phoneNumView;
    private View updatePasswordView;
    private View moreSecurityView;

    @UiThread
    public SecurityActivity_ViewBinding(SecurityActivity target) {
        // The window's decor view serves as the root, so every id in the layout can be found from
        // it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // without these views fails at bind time, not on first use.
        target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_next_user_id, "field 'tvID'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_val, "field 'tvPhone'", TextView.class);
        // One local variable is reused for all three rows; each row is also saved to its own field
        // for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_phone_num, "method 'onViewClicked'");
        phoneNumView = view;
        // ButterKnife's DebouncingOnClickListener ignores repeat taps that arrive before the
        // previous click has been handled, so a double tap cannot open two screens or two password
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_update_password, "method 'onViewClicked'");
        updatePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more_security, "method 'onViewClicked'");
        moreSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        SecurityActivity target = this.target;
        // A second unbind throws; the target is cleared first so the binding drops its reference
        // to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvID = null;
        target.tvPhone = null;

        // Removing each row's listener breaks the link from the row views back to the activity
        // before the references are dropped.
        phoneNumView.setOnClickListener(null);
        phoneNumView = null;
        updatePasswordView.setOnClickListener(null);
        updatePasswordView = null;
        moreSecurityView.setOnClickListener(null);
        moreSecurityView = null;
        super.unbind();
    }
}
