/*
 * Connects RegisterTwoActivity to its layout. It looks up the two text fields and the submit
 * button by id, stores them in the activity's fields and sends button clicks to onViewClicked.
 * unbind undoes all of this.
 */
package org.renvirex.www.cgmp.module.mine.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class RegisterTwoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterTwoActivity target;

  private View loginButtonView;

  @UiThread
  public RegisterTwoActivity_ViewBinding(RegisterTwoActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTwoActivity_ViewBinding(final RegisterTwoActivity target, View source) {
    super(target, source);

    this.target = target;

    // These required lookups throw if an id is missing or has another type, so a layout without
    // these views fails at bind time.
    target.edUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'edUsername'", EditText.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    // The button is kept here so unbind can detach its listener after the activity's field is
    // cleared.
    loginButtonView = view;
    // The debouncing listener filters out repeated clicks arriving in quick succession before
    // calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind hits the check above and throws.
    this.target = null;

    target.edUsername = null;
    target.edPassword = null;
    target.btnLogin = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;

    super.unbind();
  }
}
