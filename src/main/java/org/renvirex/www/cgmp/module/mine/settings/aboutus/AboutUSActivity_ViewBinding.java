/*
 * Connects the about-us activity's four view fields to their layout ids after the base binding has
 * run, and clears them again on unbind.
 */
package org.renvirex.www.cgmp.module.mine.settings.aboutus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

/**
 * about us
 *
 */

public class AboutUSActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutUSActivity target;

    @UiThread
    public AboutUSActivity_ViewBinding(AboutUSActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUSActivity_ViewBinding(AboutUSActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given type;
        // the quoted field name appears in that error.
        target.mTvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mTvHeaderTitle'", TextView.class);
        target.mLlFooterContainer = Utils.findRequiredViewAsType(source, R.id.ll_footer_container, "field 'mLlFooterContainer'", LinearLayout.class);
        target.mTvCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mTvCopyright'", TextView.class);
        target.mLlAboutUsContainer = Utils.findRequiredViewAsType(source, R.id.ll_about_us_container, "field 'mLlAboutUsContainer'", LinearLayout.class);


    }

    @Override
    public void unbind() {
        AboutUSActivity target = this.target;
        // Calling unbind a second time throws. The target reference is cleared before the fields,
        // so the binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvHeaderTitle = null;
        target.mLlFooterContainer = null;
        target.mTvCopyright = null;
        target.mLlAboutUsContainer = null;


        // The base class releases its own bindings only after this subclass has cleared its
        // fields.
        super.unbind();
    }
}
