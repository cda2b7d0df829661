/*
 * Binds the fragment's RecyclerView by id when constructed, after the base class binding, and on
 * unbind clears that field before the base class unbinds.
 */
package org.renvirex.www.cgmp.module.video.catagory;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class VideoCategoryFragment_ViewBinding extends BaseFragment_ViewBinding {
  private VideoCategoryFragment target;

  @UiThread
  public VideoCategoryFragment_ViewBinding(VideoCategoryFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout has no view with this id.
    target.mRvVideoCategory = Utils.findRequiredViewAsType(source, R.id.rv_video_category, "field 'mRvVideoCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoCategoryFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvVideoCategory = null;

    super.unbind();
  }
}
