/*
 * Connects a VideoLocalItemsActivity to its views: the constructor finds the list, footer,
 * select-all, delete and sort views under a root view, stores them in the activity's fields, and
 * sends clicks on four views to the activity's one onViewClicked handler. unbind undoes this and
 * may be called only once.
 */
package org.renvirex.www.cgmp.module.video.local_items;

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

public class VideoLocalItemsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Nulled by unbind; a null value means the bindings were already cleared.
   */
  private VideoLocalItemsActivity target;

  /**
   * Clickable views are kept in these fields only so that unbind can remove their listeners.
   */
  private View view7f09029c;

  private View view7f0900db;

  private View view7f090263;

  private View view7f0902eb;

  @UiThread
  public VideoLocalItemsActivity_ViewBinding(VideoLocalItemsActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoLocalItemsActivity_ViewBinding(final VideoLocalItemsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
    target.downloadFooterContainer = Utils.findRequiredViewAsType(source, R.id.select_footer_container, "field 'downloadFooterContainer'", RelativeLayout.class);
    View view;
    // findRequiredView throws if the id is missing, and the quoted text names what needed it; the
    // untyped view is then both cast into the field and given the listener.
    view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
    target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
    view7f09029c = view;
    // Each handler passes the clicked view on, so onViewClicked must tell the buttons apart by it;
    // the debouncing base ignores clicks that follow too soon after one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvSort = Utils.findRequiredViewAsType(source, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sort_container, "field 'mRlSortContainer' and method 'onViewClicked'");
    target.mRlSortContainer = Utils.castView(view, R.id.rl_sort_container, "field 'mRlSortContainer'", RelativeLayout.class);
    view7f090263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click handler but no activity field.
    view = Utils.findRequiredView(source, R.id.toolbar_editor, "method 'onViewClicked'");
    view7f0902eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VideoLocalItemsActivity target = this.target;
    // A second unbind fails here, before it can touch the view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideoList = null;
    target.downloadFooterContainer = null;
    target.selectAll = null;
    target.delete = null;
    target.mIvSort = null;
    target.mTvSort = null;
    target.mRlSortContainer = null;

    view7f09029c.setOnClickListener(null);
    view7f09029c = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f0902eb.setOnClickListener(null);
    view7f0902eb = null;

    // The parent's cleanup runs last, the reverse of the constructor, which bound the parent
    // first.
    super.unbind();
  }
}
