/*
 * ButterKnife binding for VideoLocalCategoryActivity: the constructor looks up the list, footer
 * and three clickable views in the source view, stores them on the activity and routes each click
 * to onViewClicked; unbind undoes all of it, then lets BaseActivity_ViewBinding undo its own part.
 */
package org.renvirex.www.cgmp.module.video.local_catagory;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class VideoLocalCategoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoLocalCategoryActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; toolbar_editor has no
   * field on the activity.
   */
  private View viewSelectAll;

  private View viewDelete;

  private View viewToolbarEditor;

  @UiThread
  public VideoLocalCategoryActivity_ViewBinding(VideoLocalCategoryActivity target) {
    // Binding an activity alone searches its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLocalCategoryActivity_ViewBinding(final VideoLocalCategoryActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw an IllegalStateException naming the field when the view is missing
    // from the layout.
    target.rvVideoCategoryList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoCategoryList'", RecyclerView.class);
    target.downloadFooterContainer = Utils.findRequiredViewAsType(source, R.id.select_footer_container, "field 'downloadFooterContainer'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    viewSelectAll = view;
    // The debouncing listener ignores further clicks until the main thread runs again, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_editor, "method 'onViewClicked'");
    viewToolbarEditor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoLocalCategoryActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoCategoryList = null;
    target.downloadFooterContainer = null;
    target.selectAll = null;
    target.delete = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // activity.
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewToolbarEditor.setOnClickListener(null);
    viewToolbarEditor = null;

    super.unbind();
  }
}
