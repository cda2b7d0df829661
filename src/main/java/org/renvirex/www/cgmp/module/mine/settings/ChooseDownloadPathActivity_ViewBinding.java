/*
 * Connects ChooseDownloadPathActivity to its layout. The two-argument constructor finds the
 * storage list and the chosen-path label in the given root and assigns them to the activity's
 * bound fields, and unbind clears them again. The one-argument constructor uses the window's decor
 * view as the root.
 */
package org.renvirex.www.cgmp.module.mine.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class ChooseDownloadPathActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChooseDownloadPathActivity target;

  @UiThread
  public ChooseDownloadPathActivity_ViewBinding(ChooseDownloadPathActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseDownloadPathActivity_ViewBinding(ChooseDownloadPathActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRvSdcardList = Utils.findRequiredViewAsType(source, R.id.rv_sdcard_list, "field 'mRvSdcardList'", RecyclerView.class);
    target.mTvChosenPath = Utils.findRequiredViewAsType(source, R.id.tv_chosen_path, "field 'mTvChosenPath'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseDownloadPathActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvSdcardList = null;
    target.mTvChosenPath = null;

    super.unbind();
  }
}
