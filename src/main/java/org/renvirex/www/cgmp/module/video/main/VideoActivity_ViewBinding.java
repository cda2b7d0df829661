/*
 * Binds VideoActivity's tab strip, pager and more-tabs button to views found by id, on top of the
 * base-class bindings, and routes button clicks to onViewClicked. unbind clears these bindings
 * again and may be called only once.
 */
package org.renvirex.www.cgmp.module.video.main;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoActivity target;

  private View tabMoreView;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tab_more, "field 'mibTabMore' and method 'onViewClicked'");
    target.mibTabMore = Utils.castView(view, R.id.tab_more, "field 'mibTabMore'", ImageButton.class);
    tabMoreView = view;
    // The debouncing listener collapses rapid repeat taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mibTabMore = null;

    // Removes the click listener, so the button no longer holds the listener that references the
    // activity.
    tabMoreView.setOnClickListener(null);
    tabMoreView = null;

    super.unbind();
  }
}
