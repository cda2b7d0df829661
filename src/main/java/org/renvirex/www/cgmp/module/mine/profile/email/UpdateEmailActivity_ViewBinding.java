/*
 * Connects UpdateEmailActivity's annotated fields and click method to the views in its layout. The
 * constructor looks up each view by id and fails if a required one is missing. It assigns the
 * three fields and gives the delete, get-code and OK views a debouncing listener that forwards to
 * the activity's OnClick. unbind reverses all of this and clears the retained view references.
 */
package org.renvirex.www.cgmp.module.mine.profile.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class UpdateEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpdateEmailActivity target;

  private View viewGetCode;
  private View viewDelete;
  private View viewOk;

  @UiThread
  public UpdateEmailActivity_ViewBinding(UpdateEmailActivity target) {
    // Searches from the window's decor view, so the views have to be part of the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateEmailActivity_ViewBinding(final UpdateEmailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.metEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'metEmail'", EditText.class);
    target.metEmailCode = Utils.findRequiredViewAsType(source, R.id.et_email_code, "field 'metEmailCode'", EditText.class);
    // The get-code view is both a bound field and a click source, so it is looked up once and cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.aum_btn_getcode, "field 'mbtnGetCode' and method 'OnClick'");
    target.mbtnGetCode = Utils.castView(view, R.id.aum_btn_getcode, "field 'mbtnGetCode'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'OnClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'OnClick'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateEmailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.metEmail = null;
    target.metEmailCode = null;
    target.mbtnGetCode = null;

    // Removes each listener before dropping the view reference, so the views no longer point back
    // into the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewOk.setOnClickListener(null);
    viewOk = null;

    super.unbind();
  }
}
