/*
 * Butter Knife binding that, on construction, finds the tab layout, pager and more button in the
 * inflated view and routes debounced clicks on the button to onViewClicked. unbind reverses this
 * and may run only once.
 */
package org.renvirex.www.cgmp.module.news;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class NewsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private NewsFragment target;

  private View tabMoreView;

  @UiThread
  public NewsFragment_ViewBinding(final NewsFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tab_more, "field 'mibTabMore' and method 'onViewClicked'");
    target.mibTabMore = Utils.castView(view, R.id.tab_more, "field 'mibTabMore'", ImageButton.class);
    tabMoreView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    // A second unbind fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mibTabMore = null;

    // The listener is removed so the button no longer holds the fragment through the anonymous
    // class that captured it.
    tabMoreView.setOnClickListener(null);
    tabMoreView = null;

    super.unbind();
  }
}
