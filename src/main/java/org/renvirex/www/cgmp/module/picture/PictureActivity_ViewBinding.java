/*
 * Binds the picture activity's tab layout, view pager and "more" tab button into the activity's
 * fields, and sends clicks on that button to onViewClicked. The binding keeps the activity and the
 * button so that unbind can null the fields and remove the listener before the base binding
 * unbinds.
 */
package org.renvirex.www.cgmp.module.picture;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class PictureActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PictureActivity target;

    /**
     * Kept only so that unbind can remove the click listener set on it.
     */
    private View tabMoreView;

    @UiThread
    public PictureActivity_ViewBinding(PictureActivity activity) {
        // Uses the window's decor view as the root, so the ids are looked up across the whole
        // activity layout.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public PictureActivity_ViewBinding(final PictureActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // The description strings name the field and the method, so a missing or wrongly typed
        // view fails with a message that points at them.
        View view = Utils.findRequiredView(source, R.id.tab_more, "field 'mibTabMore' and method 'onViewClicked'");
        target.mibTabMore = Utils.castView(view, R.id.tab_more, "field 'mibTabMore'", ImageButton.class);
        tabMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PictureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mibTabMore = null;

        tabMoreView.setOnClickListener(null);
        tabMoreView = null;

        super.unbind();
    }
}
