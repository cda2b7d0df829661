/*
 * Binds RegisterActivity's view fields to views found under a given root and routes their clicks.
 * Five views call onViewClicked(View), and btn_sendcode calls the no-argument onViewClicked. The
 * views that got listeners are kept in fields so unbind can detach them; unbind also nulls the
 * activity's bound fields and can run only once.
 */
package org.renvirex.www.cgmp.module.mine.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as released.
   */
  private RegisterActivity target;

  /**
   * Views with click listeners are kept only so unbind can remove those listeners.
   */
  private View ralaChoseCountryView;

  private View editChosedCountryNumView;

  private View btnRegisterView;

  private View btnSendcodeView;

  private View ivImgCodeView;

  private View btnGetImgCodeView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.tvChosedCountry = Utils.findRequiredViewAsType(source, R.id.tv_chosed_country, "field 'tvChosedCountry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rala_chose_country, "field 'ralaChoseCountry' and method 'onViewClicked'");
    target.ralaChoseCountry = Utils.castView(view, R.id.rala_chose_country, "field 'ralaChoseCountry'", RelativeLayout.class);
    ralaChoseCountryView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the clicked view, whose id
    // selects the branch in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_chosed_country_num, "field 'editChosedCountryNum' and method 'onViewClicked'");
    target.editChosedCountryNum = Utils.castView(view, R.id.edit_chosed_country_num, "field 'editChosedCountryNum'", TextView.class);
    editChosedCountryNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_next, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The send-code button goes to the no-argument overload, which runs getCode.
    view = Utils.findRequiredView(source, R.id.btn_sendcode, "field 'btnSendcode' and method 'onViewClicked'");
    target.btnSendcode = Utils.castView(view, R.id.btn_sendcode, "field 'btnSendcode'", Button.class);
    btnSendcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
    ivImgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_img_code, "field 'btnGetImgCode' and method 'onViewClicked'");
    target.btnGetImgCode = Utils.castView(view, R.id.btn_get_img_code, "field 'btnGetImgCode'", Button.class);
    btnGetImgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // editImageCode gets no listener here; RegisterActivity attaches its own text watcher.
    target.editImageCode = Utils.findRequiredViewAsType(source, R.id.edit_image_code, "field 'editImageCode'", EditText.class);
  }

  /**
   * Clears the activity's fields before detaching listeners, then lets the base binding release
   * its own views.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChosedCountry = null;
    target.ralaChoseCountry = null;
    target.editMobile = null;
    target.editChosedCountryNum = null;
    target.editCode = null;
    target.btnRegister = null;
    target.btnSendcode = null;
    target.ivImgCode = null;
    target.btnGetImgCode = null;
    target.editImageCode = null;

    ralaChoseCountryView.setOnClickListener(null);
    ralaChoseCountryView = null;
    editChosedCountryNumView.setOnClickListener(null);
    editChosedCountryNumView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    btnSendcodeView.setOnClickListener(null);
    btnSendcodeView = null;
    ivImgCodeView.setOnClickListener(null);
    ivImgCodeView = null;
    btnGetImgCodeView.setOnClickListener(null);
    btnGetImgCodeView = null;

    super.unbind();
  }
}
