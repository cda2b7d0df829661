/*
 * Binds the play-history activity's tab layout and view pager from a root view, and sends clicks
 * on the toolbar editor view to the activity's onViewClicked. The constructor sets the fields and
 * the listener, and unbind undoes both. unbind may run only once, because a second call finds
 * target null and throws.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class PlayHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PlayHistoryActivity target;

    private View view7f0902eb;

    @UiThread
    public PlayHistoryActivity_ViewBinding(PlayHistoryActivity target) {
        // The decor view is the search root, so the required views must already be in the window's
        // hierarchy, or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayHistoryActivity_ViewBinding(final PlayHistoryActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view7f0902eb = Utils.findRequiredView(source, R.id.toolbar_editor, "method 'onViewClicked'");
        view7f0902eb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PlayHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;

        // The listener is cleared before the reference is dropped, so the view no longer calls
        // back into the released activity.
        view7f0902eb.setOnClickListener(null);
        view7f0902eb = null;

        super.unbind();
    }
}
