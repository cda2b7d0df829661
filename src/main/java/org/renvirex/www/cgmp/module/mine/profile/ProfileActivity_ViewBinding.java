/*
 * Wires the profile activity's views. The constructor looks up nine views by id and stores them in
 * the activity's fields. It also attaches a debouncing click listener to eight clickable rows;
 * each one forwards to onViewClicked, which switches on the view id. The clickable views are kept
 * here so unbind can detach their listeners. unbind clears the activity's fields, removes the
 * listeners, then lets the base binding clean up. A second call throws, because target is nulled
 * on the first.
 */
package org.renvirex.www.cgmp.module.mine.profile;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  private ProfileActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. Of these, only
   * relativeQuit is also a field on the activity.
   */
  private View relativeQuitView;
  private View phoneNumView;
  private View nickNameView;
  private View emailView;
  private View birthdayView;
  private View genderView;
  private View locationView;
  private View myUserHeadView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    // The base class binds first, covering the views declared on BaseActivity.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, and the quoted
    // description names the field in the error message.
    target.civHead = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'civHead'", CircleImageView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.my_user_id_val, "field 'tvID'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_num_val, "field 'tvPhone'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name_val, "field 'tvNickName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email_val, "field 'tvEmail'", TextView.class);
    target.tvBrithday = Utils.findRequiredViewAsType(source, R.id.tv_birthday_val, "field 'tvBrithday'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_gender_val, "field 'tvSex'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_val, "field 'tvLocation'", TextView.class);
    // relative_quit is both a field and a click target. It is looked up once, cast to
    // RelativeLayout for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.relative_quit, "field 'relativeQuit' and method 'onViewClicked'");
    target.relativeQuit = Utils.castView(view, R.id.relative_quit, "field 'relativeQuit'", RelativeLayout.class);
    relativeQuitView = view;
    // The debouncing listener ignores a second click that arrives before the first is handled, for
    // example a double tap that would otherwise open two editing screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining rows need no field, only click forwarding to onViewClicked, which tells them
    // apart by id.
    view = Utils.findRequiredView(source, R.id.phone_num, "method 'onViewClicked'");
    phoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name, "method 'onViewClicked'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "method 'onViewClicked'");
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gender, "method 'onViewClicked'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_head, "method 'onViewClicked'");
    myUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail immediately instead of
    // running on nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the bound views.
    target.civHead = null;
    target.tvID = null;
    target.tvPhone = null;
    target.tvNickName = null;
    target.tvEmail = null;
    target.tvBrithday = null;
    target.tvSex = null;
    target.tvLocation = null;
    target.relativeQuit = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the activity through onViewClicked.
    relativeQuitView.setOnClickListener(null);
    relativeQuitView = null;
    phoneNumView.setOnClickListener(null);
    phoneNumView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    myUserHeadView.setOnClickListener(null);
    myUserHeadView = null;

    // The base unbind runs last, after this subclass has released its own views.
    super.unbind();
  }
}
