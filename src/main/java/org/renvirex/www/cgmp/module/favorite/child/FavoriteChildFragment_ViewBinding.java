/*
 * Connects FavoriteChildFragment's ButterKnife fields to views in the inflated layout, and routes
 * clicks on the select-all and delete views to onViewClicked. The base binding is set up first in
 * the constructor and torn down last in unbind. In between, unbind clears the fields and the click
 * listeners.
 */
package org.renvirex.www.cgmp.module.favorite.child;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class FavoriteChildFragment_ViewBinding extends BaseFragment_ViewBinding {
    private FavoriteChildFragment target;

    /**
     * Kept only so unbind can remove the click listeners set here.
     */
    private View selectAllViewRef;
    private View deleteViewRef;

    @UiThread
    public FavoriteChildFragment_ViewBinding(final FavoriteChildFragment target, View source) {
        super(target, source);

        this.target = target;

        // The required-view lookup throws with a message naming the field when the id is absent,
        // so every bound id must exist in the inflated layout.
        target.mFavoriteChildItemRV = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mFavoriteChildItemRV'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onViewClicked'");
        target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", TextView.class);
        selectAllViewRef = view;
        // DebouncingOnClickListener drops a click that follows right after another bound click, so
        // a rapid double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onViewClicked'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        deleteViewRef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.selectFooterContainer = Utils.findRequiredViewAsType(source, R.id.select_footer_container, "field 'selectFooterContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FavoriteChildFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFavoriteChildItemRV = null;
        target.selectAll = null;
        target.delete = null;
        target.selectFooterContainer = null;

        // Removing the listeners drops their references to the fragment.
        selectAllViewRef.setOnClickListener(null);
        selectAllViewRef = null;
        deleteViewRef.setOnClickListener(null);
        deleteViewRef = null;

        super.unbind();
    }
}
