/*
 * Fills and later clears BaseFragment's empty layout and toolbar views from the view given to the
 * constructor, and unbind() sets the same five fields back to null. There is no back-button field
 * and no decor-view constructor, so the caller has to pass the view to search.
 */
package org.renvirex.www.cgmp.module.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.widget.EmptyLayout;

/**
 * The toolbar views are looked up as optional, so child-page layouts without a toolbar still bind
 * (those fields stay null).
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // empty_layout is optional as well, so a page without it leaves mEmptyLayout null.
    target.mEmptyLayout = Utils.findOptionalViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLogo = Utils.findOptionalViewAsType(source, R.id.toolbar_logo, "field 'toolbarLogo'", FrameLayout.class);
    target.toolbarEditor = Utils.findOptionalViewAsType(source, R.id.toolbar_editor, "field 'toolbarEditor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // target is cleared on the first call, so a second unbind() throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyLayout = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.toolbarLogo = null;
    target.toolbarEditor = null;
  }
}
