/*
 * Butter Knife binding for MainActivity: it extends the base activity binding, finds
 * bottom_navigation in the decor view or a given root view and assigns it to the activity's field.
 * unbind clears that field before the base unbind runs.
 */
package org.renvirex.www.cgmp.module.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.bottomNavigation = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigation'", BottomNavigationBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigation = null;

    super.unbind();
  }
}
