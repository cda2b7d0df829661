/*
 * Connects EssenceActivity's four @BindView fields to views found by id in a source view, after
 * the base binding has handled its own fields, and clears them again on unbind. The one-argument
 * constructor searches the window's decor view, so the activity's layout must already be set when
 * it runs.
 */
package org.renvirex.www.cgmp.module.essence;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.baiiu.filter.DropDownMenu;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class EssenceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EssenceActivity target;

  @UiThread
  public EssenceActivity_ViewBinding(EssenceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EssenceActivity_ViewBinding(EssenceActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all four views.
    target.mFilterContentView = Utils.findRequiredViewAsType(source, R.id.mFilterContentView, "field 'mFilterContentView'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
  }

  @Override
  public void unbind() {
    EssenceActivity target = this.target;
    // A second unbind throws. The target is dropped before its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterContentView = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.dropDownMenu = null;

    // The base class releases its own fields after this class's fields are cleared.
    super.unbind();
  }
}
