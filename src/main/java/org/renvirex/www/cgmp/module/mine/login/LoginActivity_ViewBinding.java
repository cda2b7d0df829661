/*
 * Binds LoginActivity's view fields and click handlers to the views of a layout, and later undoes
 * that binding. The constructor first lets the base binding run, then looks up each view by id in
 * `source`, stores it into the matching field of the target and, for seven clickable views,
 * installs a listener that forwards every click to `target.onViewClicked`. A private reference to
 * each clickable view is kept so that `unbind` can detach its listener. `unbind` may run only
 * once: it clears the target's fields and the listeners, then hands over to the base class.
 */
package org.renvirex.www.cgmp.module.mine.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
    private LoginActivity target;
    /**
     * Each of these holds a view that got a click listener, so unbind can remove that listener
     * even where the target has no field for the view.
     */
    private View loginButtonView;
    private View registerView;
    private View wxLoginIconView;
    private View sinaLoginIconView;
    private View forgetView;
    private View chooseCountryView;
    private View chosedCountryNumView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the lookup root, so every view id in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        // The base binding runs first, so the base class's fields are set before this class binds
        // its own.
        super(target, source);

        this.target = target;

        // ButterKnife's required lookups throw if the id is missing or the view has another type;
        // the quoted text only names the field in that error message.
        target.tvChosedCountry = Utils.findRequiredViewAsType(source, R.id.tv_chosed_country, "field 'tvChosedCountry'", TextView.class);
        // A single lookup serves both the typed field and the click listener, so both refer to the
        // same view instance.
        View view = Utils.findRequiredView(source, R.id.rala_chose_country, "field 'ralaChoseCountry' and method 'onViewClicked'");
        target.ralaChoseCountry = Utils.castView(view, R.id.rala_chose_country, "field 'ralaChoseCountry'", RelativeLayout.class);
        chooseCountryView = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks, so a quick double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven listeners call the same method; the clicked view is passed so
                // onViewClicked can tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.edit_chosed_country_num, "field 'editChosedCountryNum' and method 'onViewClicked'");
        target.editChosedCountryNum = Utils.castView(view, R.id.edit_chosed_country_num, "field 'editChosedCountryNum'", TextView.class);
        chosedCountryNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx_login_icon, "field 'ivWxLoginIcon' and method 'onViewClicked'");
        target.ivWxLoginIcon = Utils.castView(view, R.id.iv_wx_login_icon, "field 'ivWxLoginIcon'", ImageView.class);
        wxLoginIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sina_login_icon, "field 'ivSinaLoginIcon' and method 'onViewClicked'");
        target.ivSinaLoginIcon = Utils.castView(view, R.id.iv_sina_login_icon, "field 'ivSinaLoginIcon'", ImageView.class);
        sinaLoginIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The forget-password view gets only a listener and has no field on the target, so unbind
        // nulls no target field for it.
        view = Utils.findRequiredView(source, R.id.al_tv_forget, "method 'onViewClicked'");
        forgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second call finds target already null and fails here instead of clearing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the field resets, so any later call fails at the check above.
        this.target = null;

        target.tvChosedCountry = null;
        target.ralaChoseCountry = null;
        target.editMobile = null;
        target.editChosedCountryNum = null;
        target.editPassword = null;
        target.tvPassword = null;
        target.btnLogin = null;
        target.tvRegister = null;
        target.ivWxLoginIcon = null;
        target.ivSinaLoginIcon = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // holding a reference to it.
        chooseCountryView.setOnClickListener(null);
        chooseCountryView = null;
        chosedCountryNumView.setOnClickListener(null);
        chosedCountryNumView = null;
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        registerView.setOnClickListener(null);
        registerView = null;
        wxLoginIconView.setOnClickListener(null);
        wxLoginIconView = null;
        sinaLoginIconView.setOnClickListener(null);
        sinaLoginIconView = null;
        forgetView.setOnClickListener(null);
        forgetView = null;

        // The base class clears its own bindings last, after this class's fields and listeners.
        super.unbind();
    }
}
