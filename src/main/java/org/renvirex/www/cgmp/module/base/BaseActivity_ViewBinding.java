/*
 * Binds the toolbar views and the optional empty layout of a BaseActivity to its fields, and
 * clears them again on unbind. All lookups run once, in the constructor. unbind releases the
 * target and nulls the same six fields, and it may be called only once.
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

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  /**
   * With no explicit root, lookups search the activity window's decor view, so the content view
   * must already be set when this runs.
   */
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or the view has the wrong type. Only the empty
    // layout below may be absent, in which case it is left null.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLogo = Utils.findRequiredViewAsType(source, R.id.toolbar_logo, "field 'toolbarLogo'", FrameLayout.class);
    target.ibBack = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ibBack'", ImageButton.class);
    target.toolbarEditor = Utils.findRequiredViewAsType(source, R.id.toolbar_editor, "field 'toolbarEditor'", TextView.class);
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second call fails here instead of
    // touching the activity again.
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
