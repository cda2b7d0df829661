/*
 * Wires the five child views of the about-us panel into its fields and clears them again on
 * unbind; one binding object serves one panel.
 */
package org.renvirex.www.cgmp.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;

public class AboutUsContentLayout_ViewBinding implements Unbinder {
    private AboutUsContentLayout target;

    @UiThread
    public AboutUsContentLayout_ViewBinding(AboutUsContentLayout target) {
        // The panel is itself the root view, so it serves as both the target and the view searched
        // for ids.
        this(target, target);
    }

    @UiThread
    public AboutUsContentLayout_ViewBinding(AboutUsContentLayout target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the inflated
        // layout or the view has another type.
        target.mIvContentQrcode = Utils.findRequiredViewAsType(source, R.id.iv_content_qrcode, "field 'mIvContentQrcode'", ImageView.class);
        target.mTvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'mTvContentTitle'", TextView.class);
        target.mTvContentSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_content_subtitle, "field 'mTvContentSubtitle'", TextView.class);
        target.mIvContentLogo = Utils.findRequiredViewAsType(source, R.id.iv_content_logo, "field 'mIvContentLogo'", ImageView.class);
        target.mTvContentWebsite = Utils.findRequiredViewAsType(source, R.id.tv_content_website, "field 'mTvContentWebsite'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsContentLayout target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call hits the check above
        // and throws instead of running twice.
        this.target = null;

        target.mIvContentQrcode = null;
        target.mTvContentTitle = null;
        target.mTvContentSubtitle = null;
        target.mIvContentLogo = null;
        target.mTvContentWebsite = null;
    }
}
