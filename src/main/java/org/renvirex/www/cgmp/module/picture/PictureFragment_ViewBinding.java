/*
 * Binds the fragment's swipe-refresh layout and RecyclerView from the given view into its fields,
 * and on unbind nulls them before the base binding's own unbind runs.
 */
package org.renvirex.www.cgmp.module.picture;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class PictureFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PictureFragment target;

    @UiThread
    public PictureFragment_ViewBinding(PictureFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mPictureItemRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPictureItemRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PictureFragment target = this.target;
        // A second unbind throws because the first one set target to null; nulling the fields
        // stops the fragment from holding views that are gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mPictureItemRV = null;

        super.unbind();
    }
}
