/*
 * Binds a RadioLocalCategoryActivity's views to its fields and sends clicks to its onViewClicked
 * handler. The two-argument constructor looks up the list, footer, select-all and delete views
 * under the given root and casts each to its type. It routes clicks on select-all, delete and the
 * toolbar editor to onViewClicked through debouncing listeners. unbind undoes all of this: it
 * clears the target's fields and the three listeners, then calls the base unbind, and it can
 * succeed only once per instance.
 */
package org.renvirex.www.cgmp.module.radio.local_catagory;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class RadioLocalCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RadioLocalCategoryActivity target;

  /**
   * Kept so that unbind can detach the select-all click listener; the next two fields hold the
   * delete and toolbar editor views for the same reason.
   */
  private View view2131231054;

  private View view2131231022;

  private View view2131231178;

  @UiThread
  public RadioLocalCategoryActivity_ViewBinding(RadioLocalCategoryActivity target) {
    // Uses the window's decor view as the search root, so every required id must exist somewhere
    // in the activity's window or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioLocalCategoryActivity_ViewBinding(final RadioLocalCategoryActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.rvRadioCatagoryList = Utils.findRequiredViewAsType(source, R.id.rv_radio_list, "field 'rvRadioCatagoryList'", RecyclerView.class);
    target.downloadFooterContainer = Utils.findRequiredViewAsType(source, R.id.select_footer_container, "field 'downloadFooterContainer'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view2131231022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar editor gets only a click handler; no field on the target receives this view.
    view = Utils.findRequiredView(source, R.id.toolbar_editor, "method 'onViewClicked'");
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RadioLocalCategoryActivity target = this.target;
    // A second unbind stops here, before it could call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRadioCatagoryList = null;
    target.downloadFooterContainer = null;
    target.selectAll = null;
    target.delete = null;

    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231022.setOnClickListener(null);
    view2131231022 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;

    super.unbind();
  }
}
