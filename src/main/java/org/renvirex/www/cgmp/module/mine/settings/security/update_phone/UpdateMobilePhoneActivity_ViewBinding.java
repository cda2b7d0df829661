/*
 * Butter Knife binding for the mobile-number screen. The constructor finds the label and the
 * change button in the view tree, stores the label in the activity's tvPhone field, and routes
 * button clicks to onViewClicked through a debouncing listener. unbind clears the label field and
 * the listener so the activity's views are no longer held.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_phone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class UpdateMobilePhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpdateMobilePhoneActivity target;

    private View view7f0900a7;

    @UiThread
    public UpdateMobilePhoneActivity_ViewBinding(UpdateMobilePhoneActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateMobilePhoneActivity_ViewBinding(final UpdateMobilePhoneActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView fails with an error naming the field or method if the id is missing
        // from the layout.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_weibo_id_val, "field 'tvPhone'", TextView.class);
        view7f0900a7 = Utils.findRequiredView(source, R.id.btn_update_mobile_phone, "method 'onViewClicked'");
        view7f0900a7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateMobilePhoneActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvPhone = null;

        view7f0900a7.setOnClickListener(null);
        view7f0900a7 = null;

        super.unbind();
    }
}
