/*
 * Binds the radio history fragment's list, footer container, select-all view and delete view from
 * the given root. Clicks on the select-all and delete views go to the one onViewClicked(View)
 * handler. Both click views are kept in fields so unbind can detach their listeners. unbind may
 * run only once and throws on a second call.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment2_ViewBinding;

public class RadioPlayHistoryFragment_ViewBinding extends BaseFragment2_ViewBinding {
    private RadioPlayHistoryFragment target;

    private View view7f09029c;
    private View view7f0900db;

    @UiThread
    public RadioPlayHistoryFragment_ViewBinding(final RadioPlayHistoryFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mRvHistoryList = Utils.findRequiredViewAsType(source, R.id.rv_history_list, "field 'mRvHistoryList'", RecyclerView.class);
        View view;
        // The view is looked up once, so the same instance serves as the field, the click target
        // and the unbind handle. castView then checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.select_all, "field 'mSelectAll' and method 'onViewClicked'");
        target.mSelectAll = Utils.castView(view, R.id.select_all, "field 'mSelectAll'", TextView.class);
        view7f09029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so the fragment can branch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'onViewClicked'");
        target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", TextView.class);
        view7f0900db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSelectFooterContainer = Utils.findRequiredViewAsType(source, R.id.select_footer_container, "field 'mSelectFooterContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RadioPlayHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvHistoryList = null;
        target.mSelectAll = null;
        target.mDelete = null;
        target.mSelectFooterContainer = null;

        // Listeners are removed before the references are dropped, and then the base class clears
        // its own bindings.
        view7f09029c.setOnClickListener(null);
        view7f09029c = null;
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;

        super.unbind();
    }
}
