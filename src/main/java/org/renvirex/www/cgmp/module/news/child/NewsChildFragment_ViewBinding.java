/*
 * Looks up the fragment's swipe layout and list view by id in the given root view, assigns them to
 * its fields, and clears them again on unbind.
 */
package org.renvirex.www.cgmp.module.news.child;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class NewsChildFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsChildFragment target;

  @UiThread
  public NewsChildFragment_ViewBinding(NewsChildFragment target, View source) {
    super(target, source);

    this.target = target;

    // The lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNewsChildItemRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mNewsChildItemRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsChildFragment target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mNewsChildItemRV = null;

    super.unbind();
  }
}
