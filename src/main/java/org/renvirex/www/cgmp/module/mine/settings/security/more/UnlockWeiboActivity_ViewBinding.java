/*
 * Connects UnlockWeiboActivity's btn_unlock to onViewClicked through a debouncing listener and
 * clears it in unbind. Given only the activity, the constructor searches the window's decor view.
 * The other constructor accepts any root.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.more;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class UnlockWeiboActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnlockWeiboActivity target;

  private View btnUnlockView;

  @UiThread
  public UnlockWeiboActivity_ViewBinding(UnlockWeiboActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnlockWeiboActivity_ViewBinding(final UnlockWeiboActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup throws if btn_unlock is not in the inflated layout.
    view = Utils.findRequiredView(source, R.id.btn_unlock, "method 'onViewClicked'");
    btnUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Since target is nulled here, calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener is removed before the field is cleared so the view no longer references the
    // activity.
    btnUnlockView.setOnClickListener(null);
    btnUnlockView = null;

    super.unbind();
  }
}
