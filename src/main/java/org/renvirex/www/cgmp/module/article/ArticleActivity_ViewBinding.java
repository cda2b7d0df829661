/*
 * Binds the progress bar, web frame and toolbar-content views into the activity's fields after the
 * base binding runs, using findRequiredViewAsType so a missing or mistyped view fails at bind
 * time. unbind nulls those same fields, clears its target so a second call throws
 * IllegalStateException, and then lets the base class unbind.
 */
package org.renvirex.www.cgmp.module.article;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class ArticleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArticleActivity target;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Without an explicit source view, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
    super(target, source);

    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.webview_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mWebLayout = Utils.findRequiredViewAsType(source, R.id.web_layout, "field 'mWebLayout'", FrameLayout.class);
    target.mRlToolbarContent = Utils.findRequiredViewAsType(source, R.id.rl_toolbarContent, "field 'mRlToolbarContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mWebLayout = null;
    target.mRlToolbarContent = null;

    super.unbind();
  }
}
