/*
 * Binds ResetPasswordActivity's two password fields and routes the OK button and both delete icons
 * to onViewClicked through debounced listeners, using the same ids as the activity's annotations.
 * unbind clears the fields and listeners and throws if called a second time.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class ResetPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPasswordActivity target;

  /**
   * Kept only so unbind can remove the listeners set on these views.
   */
  private View okView;
  private View deleteSecondView;
  private View deleteFirstView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The window's decor view serves as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.etPsw1 = Utils.findRequiredViewAsType(source, R.id.arp_et_newpwd1, "field 'etPsw1'", EditText.class);
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.arp_et_newpwd2, "field 'etPsw2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete2, "method 'onViewClicked'");
    deleteSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete1, "method 'onViewClicked'");
    deleteFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPsw1 = null;
    target.etPsw2 = null;

    // The listeners captured the activity, so removing them drops each view's reference back to it
    // before the superclass is unbound.
    okView.setOnClickListener(null);
    okView = null;
    deleteSecondView.setOnClickListener(null);
    deleteSecondView = null;
    deleteFirstView.setOnClickListener(null);
    deleteFirstView = null;

    super.unbind();
  }
}
