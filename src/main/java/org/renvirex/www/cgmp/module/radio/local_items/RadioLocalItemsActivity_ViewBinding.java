/*
 * Connects a RadioLocalItemsActivity to its layout: the list, the selection footer, the
 * select-all, delete and sort views, and the editor toolbar button. The constructor finds each
 * view under the given root, stores it in the activity field of the matching type, and sends its
 * clicks to the activity's onViewClicked methods. It also keeps each clickable view so that unbind
 * can remove its listener. unbind clears the fields and listeners and then lets
 * BaseActivity_ViewBinding release its part. A second unbind throws.
 */
package org.renvirex.www.cgmp.module.radio.local_items;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class RadioLocalItemsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private RadioLocalItemsActivity target;

  /**
   * This field and the three below are kept only so unbind can detach their click listeners.
   */
  private View selectAllView;

  private View deleteView;

  private View sortContainerView;

  private View toolbarEditorView;

  @UiThread
  public RadioLocalItemsActivity_ViewBinding(RadioLocalItemsActivity target) {
    // With the window's decor view as the root, every id is looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioLocalItemsActivity_ViewBinding(final RadioLocalItemsActivity target, View source) {
    // The base class binds its own views first, before this class binds the list-screen views.
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.rvRadioList = Utils.findRequiredViewAsType(source, R.id.rv_radio_list, "field 'rvRadioList'", RecyclerView.class);
    target.downloadFooterContainer = Utils.findRequiredViewAsType(source, R.id.select_footer_container, "field 'downloadFooterContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    selectAllView = view;
    // A debouncing listener drops rapid repeat clicks, so one tap triggers onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    // This view has a field and two click handlers, as the description string records.
    view = Utils.findRequiredView(source, R.id.rl_sort_container, "field 'mRlSortContainer', method 'onViewClicked', and method 'onViewClicked'");
    target.mRlSortContainer = Utils.castView(view, R.id.rl_sort_container, "field 'mRlSortContainer'", RelativeLayout.class);
    sortContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both overloads run, in this order: first the one taking the view, then the no-argument
        // one.
        target.onViewClicked(v);
        target.onViewClicked();
      }
    });
    // The editor toolbar button only gets a click handler and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.toolbar_editor, "method 'onViewClicked'");
    toolbarEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RadioLocalItemsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRadioList = null;
    target.downloadFooterContainer = null;
    target.selectAll = null;
    target.delete = null;
    target.mIvSort = null;
    target.mTvSort = null;
    target.mRlSortContainer = null;

    // Listeners are removed before the views are dropped, so the released views no longer call
    // into the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    sortContainerView.setOnClickListener(null);
    sortContainerView = null;
    toolbarEditorView.setOnClickListener(null);
    toolbarEditorView = null;

    // The base class is unbound last, after this class has cleared its own state.
    super.unbind();
  }
}
