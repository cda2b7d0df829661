/*
 * Looks up the activity's program-list RecyclerView in a view tree after the base class has bound
 * its own views, and clears it on unbind before the base class clears its views.
 */
package org.renvirex.www.cgmp.module.radio.programs;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class RadioProgramsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RadioProgramsActivity target;

  @UiThread
  public RadioProgramsActivity_ViewBinding(RadioProgramsActivity target) {
    // Uses the window's decor view as the tree to search, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioProgramsActivity_ViewBinding(RadioProgramsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvRadioProgramList = Utils.findRequiredViewAsType(source, R.id.rv_radio_program_list, "field 'rvRadioProgramList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioProgramsActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRadioProgramList = null;

    super.unbind();
  }
}
