/*
 * Wires the find-password screen's layout to FindPasswordActivity. The constructor looks up each
 * required view by id inside a root view and stores it in the activity's field. It also attaches a
 * debounced click listener to six views, and all six forward to the single target.onViewClicked,
 * which has to tell them apart by id. The views that got listeners are kept in private fields so
 * that unbind can detach them. Every lookup is required, so the layout must already hold all these
 * ids when the constructor runs. unbind may run only once.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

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

public class FindPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private FindPasswordActivity target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can remove that
   * listener.
   */
  private View chooseCountryView;
  private View getEmailCodeView;
  private View getPhoneCodeView;
  private View findByEmailView;
  private View findByMobileView;
  private View okView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for every clickable view: each is looked up, cast into a typed field
    // where the activity has one, remembered, then given its listener.
    View view;
    target.ivemail = Utils.findRequiredViewAsType(source, R.id.afp_iv_emailpic, "field 'ivemail'", ImageView.class);
    target.ivphone = Utils.findRequiredViewAsType(source, R.id.afp_iv_phonepic, "field 'ivphone'", ImageView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.afp_rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.afp_rl_email, "field 'rlEmail'", RelativeLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.afp_et_email, "field 'etEmail'", EditText.class);
    // This view is both stored in a field and clickable, so it is found once as a plain View and
    // then cast, which keeps a single lookup for both uses.
    view = Utils.findRequiredView(source, R.id.afp_rala_chosecountry, "field 'tvChooseMobileCode' and method 'onViewClicked'");
    target.tvChooseMobileCode = Utils.castView(view, R.id.afp_rala_chosecountry, "field 'tvChooseMobileCode'", RelativeLayout.class);
    chooseCountryView = view;
    // The debouncing listener drops a click that arrives before it has been re-enabled on the main
    // thread, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMobilehead = Utils.findRequiredViewAsType(source, R.id.afp_tv_mobilehead, "field 'tvMobilehead'", TextView.class);
    target.tvChosedCountry = Utils.findRequiredViewAsType(source, R.id.afp_tv_chosedcountry, "field 'tvChosedCountry'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.afp_et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.afp_et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.afp_btn_getemailcode, "field 'btnGetEmailCode' and method 'onViewClicked'");
    target.btnGetEmailCode = Utils.castView(view, R.id.afp_btn_getemailcode, "field 'btnGetEmailCode'", Button.class);
    getEmailCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afp_btn_getphonecode, "field 'btnGetMobileCode' and method 'onViewClicked'");
    target.btnGetMobileCode = Utils.castView(view, R.id.afp_btn_getphonecode, "field 'btnGetMobileCode'", Button.class);
    getPhoneCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views have no field in the activity; they are looked up only to attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.afp_tv_findbyemail, "method 'onViewClicked'");
    findByEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afp_tv_findbymobile, "method 'onViewClicked'");
    findByMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivemail = null;
    target.ivphone = null;
    target.rlPhone = null;
    target.rlEmail = null;
    target.etEmail = null;
    target.tvChooseMobileCode = null;
    target.tvMobilehead = null;
    target.tvChosedCountry = null;
    target.etPhone = null;
    target.etCode = null;
    target.btnGetEmailCode = null;
    target.btnGetMobileCode = null;

    // Each listener is an anonymous class that captured the final target, so removing it breaks
    // the reference from that view back to the activity.
    chooseCountryView.setOnClickListener(null);
    chooseCountryView = null;
    getEmailCodeView.setOnClickListener(null);
    getEmailCodeView = null;
    getPhoneCodeView.setOnClickListener(null);
    getPhoneCodeView = null;
    findByEmailView.setOnClickListener(null);
    findByEmailView = null;
    findByMobileView.setOnClickListener(null);
    findByMobileView = null;
    okView.setOnClickListener(null);
    okView = null;

    // The superclass bindings are cleared last, after this screen's own.
    super.unbind();
  }
}
