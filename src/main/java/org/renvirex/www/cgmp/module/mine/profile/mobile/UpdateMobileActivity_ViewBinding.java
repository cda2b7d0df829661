/*
 * Connects UpdateMobileActivity to its layout by filling, by id, the country label, the
 * country-code label, the number and code boxes and the code button. It sends clicks on the code
 * button, country row and confirm button to OnClick. Each clickable view is kept in its own field
 * so that unbind can remove its listener, after which every reference is cleared.
 */
package org.renvirex.www.cgmp.module.mine.profile.mobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class UpdateMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpdateMobileActivity target;

    private View view7f090086;
    private View view7f090242;
    private View view7f09009f;

    @UiThread
    public UpdateMobileActivity_ViewBinding(UpdateMobileActivity target) {
        // Looks up every id under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateMobileActivity_ViewBinding(UpdateMobileActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvChosedCountry = Utils.findRequiredViewAsType(source, R.id.tv_chosed_country, "field 'tvChosedCountry'", TextView.class);
        target.metMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'metMobile'", EditText.class);
        target.metMobileCode = Utils.findRequiredViewAsType(source, R.id.et_mobile_code, "field 'metMobileCode'", EditText.class);
        View view;
        // The code button is both a bound field and a click source, so one lookup serves both and
        // castView checks that it is a Button.
        view = Utils.findRequiredView(source, R.id.aum_btn_getcode, "field 'mbtnGetCode' and method 'OnClick'");
        target.mbtnGetCode = Utils.castView(view, R.id.aum_btn_getcode, "field 'mbtnGetCode'", Button.class);
        view7f090086 = view;
        // Debounced listeners drop taps that arrive in quick succession, so a rapid double tap
        // yields one OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mtvMobileHead = Utils.findRequiredViewAsType(source, R.id.tv_mobile_head, "field 'mtvMobileHead'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rala_chose_country, "method 'OnClick'");
        view7f090242 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_OK, "method 'OnClick'");
        view7f09009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateMobileActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvChosedCountry = null;
        target.metMobile = null;
        target.metMobileCode = null;
        target.mbtnGetCode = null;
        target.mtvMobileHead = null;

        // Listeners are removed so the views no longer reach the activity through the anonymous
        // classes that capture target.
        view7f090086.setOnClickListener(null);
        view7f090086 = null;
        view7f090242.setOnClickListener(null);
        view7f090242 = null;
        view7f09009f.setOnClickListener(null);
        view7f09009f = null;

        super.unbind();
    }
}
