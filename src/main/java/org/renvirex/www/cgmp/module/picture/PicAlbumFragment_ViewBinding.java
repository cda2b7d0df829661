/*
 * Binds PicAlbumFragment's swipe-refresh layout and RecyclerView from the inflated view on top of
 * the base fragment bindings, and clears them again on unbind.
 */
package org.renvirex.www.cgmp.module.picture;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class PicAlbumFragment_ViewBinding extends BaseFragment_ViewBinding {
    private PicAlbumFragment target;

    @UiThread
    public PicAlbumFragment_ViewBinding(PicAlbumFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing or has another type, and names the
        // field in the message.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mPicAlbumRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mPicAlbumRV'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PicAlbumFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mPicAlbumRV = null;

        // The fragment's own fields are cleared before the base bindings are released.
        super.unbind();
    }
}
