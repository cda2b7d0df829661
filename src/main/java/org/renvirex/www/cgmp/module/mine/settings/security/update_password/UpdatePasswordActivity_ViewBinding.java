/*
 * Fills UpdatePasswordActivity's two password fields from the layout and routes btn_OK taps to its
 * OnClick method, then undoes both in unbind. The lookups go through Utils, which throws when an
 * id is missing or has the wrong type. The layout must therefore hold et_new_code and et_reconfirm
 * as EditTexts, along with btn_OK.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_password;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class UpdatePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdatePasswordActivity target;

  private View btnOkView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // Given only the activity, the window's decor view is the root searched for all three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPsd1 = Utils.findRequiredViewAsType(source, R.id.et_new_code, "field 'etPsd1'", EditText.class);
    target.etPsd2 = Utils.findRequiredViewAsType(source, R.id.et_reconfirm, "field 'etPsd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'OnClick'");
    btnOkView = view;
    // The debouncing listener ignores a repeat tap that arrives before the first is handled, which
    // limits duplicate password requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so the activity's EditText
    // fields can still be cleared afterwards.
    UpdatePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsd1 = null;
    target.etPsd2 = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
