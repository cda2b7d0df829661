/*
 * Binds the help activity's item container to the ll_help_title view under the given root, which
 * is the window's decor view by default. On unbind it clears that field and the base bindings, and
 * a second unbind throws.
 */
package org.renvirex.www.cgmp.module.mine.help;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class HelpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HelpActivity target;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    super(target, source);

    this.target = target;

    // Fails when the layout has no view with this id or that view is not a LinearLayout.
    target.mllHelpItem = Utils.findRequiredViewAsType(source, R.id.ll_help_title, "field 'mllHelpItem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mllHelpItem = null;

    super.unbind();
  }
}
