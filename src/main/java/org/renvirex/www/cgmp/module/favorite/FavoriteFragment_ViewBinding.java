/*
 * Binds FavoriteFragment's views. The constructor looks up the tab layout, pager and tab_more
 * button by id in the given root, and routes clicks on tab_more and toolbar_editor to
 * onViewClicked. unbind clears those fields and listeners, then unbinds the base class.
 */
package org.renvirex.www.cgmp.module.favorite;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class FavoriteFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which makes a second unbind detectable.
   */
  private FavoriteFragment target;

  private View tabMoreView;

  private View toolbarEditorView;

  @UiThread
  public FavoriteFragment_ViewBinding(final FavoriteFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tab_more, "field 'mibTabMore' and method 'onViewClicked'");
    target.mibTabMore = Utils.castView(view, R.id.tab_more, "field 'mibTabMore'", ImageButton.class);
    tabMoreView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a click binding here; the view is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.toolbar_editor, "method 'onViewClicked'");
    toolbarEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FavoriteFragment target = this.target;
    // A second unbind fails here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mibTabMore = null;

    // Listeners are cleared so the views no longer reference the fragment.
    tabMoreView.setOnClickListener(null);
    tabMoreView = null;
    toolbarEditorView.setOnClickListener(null);
    toolbarEditorView = null;

    // The base class's bindings are released after this class's own.
    super.unbind();
  }
}
