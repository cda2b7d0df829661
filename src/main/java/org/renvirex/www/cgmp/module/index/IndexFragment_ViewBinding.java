/*
 * Binds IndexFragment's views and click handlers to a view tree, and undoes that in unbind. The
 * constructor looks up each required view by id and stores the banner, the two lists and the
 * search views into the fragment's fields. It routes clicks on the search text, container and icon
 * to onViewClicked through debouncing listeners, keeping those views so unbind can remove the
 * listeners. unbind clears the fragment's fields and listeners before the base class unbinds its
 * own.
 */
package org.renvirex.www.cgmp.module.index;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class IndexFragment_ViewBinding extends BaseFragment_ViewBinding {
  private IndexFragment target;

  private View tvToolbarSearchView;
  private View llSearchContainerView;
  private View ivSearchView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    // The base binding runs first, for the fields BaseFragment declares.
    super(target, source);

    this.target = target;

    View view;
    // A missing id or a wrong view type throws, with the quoted field name in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvIndexEntry = Utils.findRequiredViewAsType(source, R.id.rv_index_entry, "field 'rvIndexEntry'", RecyclerView.class);
    target.rvIndexNewsList = Utils.findRequiredViewAsType(source, R.id.rv_index_news_list, "field 'rvIndexNewsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_search, "field 'mTvToolbarSearch' and method 'onViewClicked'");
    target.mTvToolbarSearch = Utils.castView(view, R.id.tv_toolbar_search, "field 'mTvToolbarSearch'", TextView.class);
    tvToolbarSearchView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_container, "field 'mLlSearchContainer' and method 'onViewClicked'");
    target.mLlSearchContainer = Utils.castView(view, R.id.ll_search_container, "field 'mLlSearchContainer'", LinearLayout.class);
    llSearchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search icon has no field; its view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IndexFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a second unbind hits the check above and throws.
    this.target = null;

    target.banner = null;
    target.rvIndexEntry = null;
    target.rvIndexNewsList = null;
    target.mTvToolbarSearch = null;
    target.mLlSearchContainer = null;

    tvToolbarSearchView.setOnClickListener(null);
    tvToolbarSearchView = null;
    llSearchContainerView.setOnClickListener(null);
    llSearchContainerView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

    super.unbind();
  }
}
