/*
 * Attaches the fragment's result list and count label from the inflated layout to its fields, and
 * clears them again on unbind.
 */
package org.renvirex.www.cgmp.module.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment2_ViewBinding;

public class UserSearchFragment_ViewBinding extends BaseFragment2_ViewBinding {
  private UserSearchFragment target;

  @UiThread
  public UserSearchFragment_ViewBinding(UserSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups fail at once if the layout lacks either id or holds a different view type.
    target.mRvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mRvSearchResult'", RecyclerView.class);
    target.mTvSearchCount = Utils.findRequiredViewAsType(source, R.id.tv_search_count, "field 'mTvSearchCount'", TextView.class);
  }

  @Override
  public void unbind() {
    UserSearchFragment target = this.target;
    // Unbinding twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSearchResult = null;
    target.mTvSearchCount = null;

    super.unbind();
  }
}
