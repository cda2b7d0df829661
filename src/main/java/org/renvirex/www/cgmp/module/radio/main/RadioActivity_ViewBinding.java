/*
 * Connects RadioActivity's tab layout, pager and more button to its fields. Clicks on the more
 * button go to the no-argument onViewClicked. unbind clears those fields and the listener, then
 * lets BaseActivity_ViewBinding finish. A second unbind throws.
 */
package org.renvirex.www.cgmp.module.radio.main;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class RadioActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RadioActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View mTabMoreView;

  @UiThread
  public RadioActivity_ViewBinding(RadioActivity target) {
    // The window's decor view is the root, so ids are found anywhere in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioActivity_ViewBinding(final RadioActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tab_more, "field 'mibTabMore' and method 'onViewClicked'");
    target.mibTabMore = Utils.castView(view, R.id.tab_more, "field 'mibTabMore'", ImageButton.class);
    mTabMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not forwarded, because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RadioActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mibTabMore = null;

    mTabMoreView.setOnClickListener(null);
    mTabMoreView = null;

    super.unbind();
  }
}
