/*
 * Connects GenderActivity to its layout by looking up the two check mark images by id into its
 * fields. It sends clicks on the male and female rows to onViewClicked. Those rows are kept so
 * that unbind can detach their listeners and clear every reference.
 */
package org.renvirex.www.cgmp.module.mine.profile.gender;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class GenderActivity_ViewBinding extends BaseActivity_ViewBinding {
    private GenderActivity target;

    private View view7f0901e8;
    private View view7f090123;

    @UiThread
    public GenderActivity_ViewBinding(GenderActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GenderActivity_ViewBinding(GenderActivity target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups throw if the id is missing or has another type, so a layout mismatch
        // fails here rather than at first use.
        target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_select_male, "field 'ivMan'", ImageView.class);
        target.ivWoman = Utils.findRequiredViewAsType(source, R.id.iv_select_female, "field 'ivWoman'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.male, "method 'onViewClicked'");
        view7f0901e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.female, "method 'onViewClicked'");
        view7f090123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GenderActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMan = null;
        target.ivWoman = null;

        view7f0901e8.setOnClickListener(null);
        view7f0901e8 = null;
        view7f090123.setOnClickListener(null);
        view7f090123 = null;

        // Base bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
