/*
 * Connects MoreSecurityActivity's two rows to its onViewClicked handler and later undoes that
 * link. The constructor finds rl_wechat and rl_weibo under the source view, keeps them in fields
 * and gives each a debouncing click listener. unbind clears the target, the listeners and the
 * fields, then lets BaseActivity_ViewBinding clear its own bindings.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.more;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class MoreSecurityActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreSecurityActivity target;

  private View rlWechatView;

  private View rlWeiboView;

  @UiThread
  public MoreSecurityActivity_ViewBinding(MoreSecurityActivity target) {
    // When only the activity is given, the window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSecurityActivity_ViewBinding(final MoreSecurityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so a row removed from the layout fails at bind
    // time rather than silently never responding.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "method 'onViewClicked'");
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weibo, "method 'onViewClicked'");
    rlWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Because the first call nulls target, a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the anonymous classes' hold on the activity before the view
    // fields are nulled.
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlWeiboView.setOnClickListener(null);
    rlWeiboView = null;

    super.unbind();
  }
}
