/*
 * Binds only the optional empty layout of a BaseFragment2 from the given root view, and clears it
 * on unbind. The field stays null if the layout lacks that id, and a second unbind throws because
 * the target reference is cleared first.
 */
package org.renvirex.www.cgmp.module.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.widget.EmptyLayout;

public class BaseFragment2_ViewBinding implements Unbinder {
  private BaseFragment2 target;

  @UiThread
  public BaseFragment2_ViewBinding(BaseFragment2 target, View source) {
    this.target = target;

    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
  }
}
