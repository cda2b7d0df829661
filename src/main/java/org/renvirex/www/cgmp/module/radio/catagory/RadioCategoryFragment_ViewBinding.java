/*
 * Looks up the fragment's list and swipe layout by id when constructed and clears them in unbind,
 * with the base binding handling the inherited views. The target is kept only between the two
 * calls, which makes a second unbind fail.
 */
package org.renvirex.www.cgmp.module.radio.catagory;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class RadioCategoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RadioCategoryFragment target;

  @UiThread
  public RadioCategoryFragment_ViewBinding(RadioCategoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the layout or the view is not the requested type; the
    // string names the field in that message.
    target.mRvRadioCategory = Utils.findRequiredViewAsType(source, R.id.rv_radio_category, "field 'mRvRadioCategory'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RadioCategoryFragment target = this.target;
    // target is nulled just below, so a second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Own fields are cleared before super.unbind clears the inherited ones.
    target.mRvRadioCategory = null;
    target.mSwipeRefreshLayout = null;

    super.unbind();
  }
}
