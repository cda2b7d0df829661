/*
 * Wires the nickname activity's views. It looks up the nickname EditText and attaches debouncing
 * click listeners to the delete icon and the OK button, and both listeners route to onViewClicked.
 * unbind reverses this by clearing the field and the listeners, and it can succeed only once.
 */
package org.renvirex.www.cgmp.module.mine.profile.nickname;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class UpdateNickNameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UpdateNickNameActivity target;
    private View view2131296614;
    private View view2131296415;

    @UiThread
    public UpdateNickNameActivity_ViewBinding(UpdateNickNameActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateNickNameActivity_ViewBinding(final UpdateNickNameActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The description string is used in the error raised if the view is missing from the
        // layout.
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
        view2131296614 = view;
        // The debouncing listener ignores clicks arriving too quickly after a previous one, which
        // limits double taps on the buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateNickNameActivity target = this.target;
        // Because target is nulled below, a second unbind fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.etNickName = null;

        view2131296614.setOnClickListener(null);
        view2131296614 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;

        // The base bindings are released last, after this class's own fields and listeners.
        super.unbind();
    }
}
