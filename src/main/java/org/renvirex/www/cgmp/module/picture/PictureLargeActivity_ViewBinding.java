/*
 * Binds the large-picture screen's pager, three action buttons, picture container and two
 * controller bars into the activity's fields. Clicks on download, share, play and back all go to
 * one onViewClicked(View), which receives the clicked view so the activity can tell the buttons
 * apart by id. It implements Unbinder directly with no base binding, so unbind alone undoes
 * everything the constructor set.
 */
package org.renvirex.www.cgmp.module.picture;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;

public class PictureLargeActivity_ViewBinding implements Unbinder {
  private PictureLargeActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener; the back button is kept
   * only for that, since it has no field.
   */
  private View downloadView;
  private View shareView;
  private View picPlayView;
  private View backView;

  @UiThread
  public PictureLargeActivity_ViewBinding(PictureLargeActivity target) {
    // Looks up the views from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureLargeActivity_ViewBinding(final PictureLargeActivity target, View source) {
    this.target = target;

    View view;
    target.picViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'picViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ib_download, "field 'ibDownload' and method 'onViewClicked'");
    target.ibDownload = Utils.castView(view, R.id.ib_download, "field 'ibDownload'", ImageButton.class);
    downloadView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a quick double
    // tap fires the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'ibShare' and method 'onViewClicked'");
    target.ibShare = Utils.castView(view, R.id.ib_share, "field 'ibShare'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_pic_play, "field 'ibPicPlay' and method 'onViewClicked'");
    target.ibPicPlay = Utils.castView(view, R.id.ib_pic_play, "field 'ibPicPlay'", ImageButton.class);
    picPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flPicContainer = Utils.findRequiredViewAsType(source, R.id.fl_pic_container, "field 'flPicContainer'", FrameLayout.class);
    target.rlTopController = Utils.findRequiredViewAsType(source, R.id.rl_top_controller, "field 'rlTopController'", RelativeLayout.class);
    target.llBottomController = Utils.findRequiredViewAsType(source, R.id.ll_bottom_controller, "field 'llBottomController'", LinearLayout.class);
    // The back button is looked up only for its click handler and is never cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureLargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picViewPager = null;
    target.ibDownload = null;
    target.ibShare = null;
    target.ibPicPlay = null;
    target.flPicContainer = null;
    target.rlTopController = null;
    target.llBottomController = null;

    downloadView.setOnClickListener(null);
    downloadView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    picPlayView.setOnClickListener(null);
    picPlayView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
