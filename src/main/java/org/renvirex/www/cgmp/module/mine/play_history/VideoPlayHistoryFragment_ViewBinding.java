/*
 * Connects VideoPlayHistoryFragment's fields to views in the inflated layout and routes clicks.
 * The constructor looks up four views by id and stores them in the fragment. It also attaches
 * debounced click listeners to the select-all and delete views, both calling onViewClicked. unbind
 * reverses all of this once. Each required lookup throws if its view is missing, with a message
 * that names the field.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment2_ViewBinding;

public class VideoPlayHistoryFragment_ViewBinding extends BaseFragment2_ViewBinding {
  private VideoPlayHistoryFragment target;

  /**
   * Keeps the select-all view so that unbind can detach its listener.
   */
  private View view2131296924;

  /**
   * Keeps the delete view for the same reason.
   */
  private View view2131296475;

  @UiThread
  public VideoPlayHistoryFragment_ViewBinding(final VideoPlayHistoryFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mRvHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'mRvHistoryList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onViewClicked'");
    target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
    view2131296924 = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // debounced, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TextView.class);
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSelectFooterContainer = Utils.findRequiredViewAsType(source, R.id.select_footer_container, "field 'mSelectFooterContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    VideoPlayHistoryFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvHistoryList = null;
    target.mSelectAll = null;
    target.mDelete = null;
    target.mSelectFooterContainer = null;

    // Removing the listeners stops the views from referring to the fragment after unbind.
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;

    // The base-class bindings are cleared last.
    super.unbind();
  }
}
