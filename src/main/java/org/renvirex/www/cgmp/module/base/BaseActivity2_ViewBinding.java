/*
 * Fills and later clears BaseActivity2's view fields: the one-argument constructor searches the
 * window's decor view, the two-argument one searches any given view, and unbind() sets the same
 * six fields back to null.
 */
package org.renvirex.www.cgmp.module.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.widget.EmptyLayout;

/**
 * Like BaseActivity_ViewBinding, but every view is optional, so layouts without the toolbar ids
 * still bind (those fields stay null).
 */
public class BaseActivity2_ViewBinding implements Unbinder {
  private BaseActivity2 target;

  @UiThread
  public BaseActivity2_ViewBinding(BaseActivity2 target) {
    // The decor view contains the content view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity2_ViewBinding(BaseActivity2 target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLogo = Utils.findOptionalViewAsType(source, R.id.toolbar_logo, "field 'toolbarLogo'", FrameLayout.class);
    // A layout without ib_back leaves this null, which BaseActivity.onCreate checks before
    // attaching finish().
    target.ibBack = Utils.findOptionalViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.toolbarEditor = Utils.findOptionalViewAsType(source, R.id.toolbar_editor, "field 'toolbarEditor'", TextView.class);
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity2 target = this.target;
    // target is cleared on the first call, so a second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarLogo = null;
    target.ibBack = null;
    target.toolbarEditor = null;
    target.mEmptyLayout = null;
  }
}
