/*
 * Wires the fragment's layout views to the fragment once its layout is inflated. For each id the
 * constructor finds the view in source, casts it into a field on the fragment, keeps the raw view
 * in a private field here, and attaches a debounced click listener that forwards to the fragment's
 * onViewClicked. The help row gets only a listener and no fragment field. unbind undoes this in
 * reverse: it clears the fragment fields, detaches every listener and finally lets the base
 * binding clean up. unbind may run once; a second call throws.
 */
package org.renvirex.www.cgmp.module.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseFragment_ViewBinding;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that bindings were
   * already cleared.
   */
  private MineFragment target;

  /**
   * Each raw view is kept only so unbind can remove its click listener, including the help row,
   * which has no field on the fragment.
   */
  private View playHistoryView;
  private View localVideoView;
  private View localAudioView;
  private View profileView;
  private View settingView;
  private View loginView;
  private View userNoView;
  private View usernameView;
  private View userIdView;
  private View avatarView;
  private View helpView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    // The base class binds its own views first, so this constructor only handles the views
    // declared for this fragment.
    super(target, source);

    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is not in source; the description string
    // names the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.rl_play_history, "field 'relativePlayHistory' and method 'onViewClicked'");
    // castView throws if the found view is not a RelativeLayout, so layout and field types must
    // agree.
    target.relativePlayHistory = Utils.castView(view, R.id.rl_play_history, "field 'relativePlayHistory'", RelativeLayout.class);
    playHistoryView = view;
    // Every listener in this constructor calls the same onViewClicked, so the fragment tells the
    // rows apart by the clicked view, and the debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_local_video, "field 'relativeLocalVideo' and method 'onViewClicked'");
    target.relativeLocalVideo = Utils.castView(view, R.id.rl_local_video, "field 'relativeLocalVideo'", RelativeLayout.class);
    localVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_local_audio, "field 'relativeRelativeLocalAudio' and method 'onViewClicked'");
    target.relativeRelativeLocalAudio = Utils.castView(view, R.id.rl_local_audio, "field 'relativeRelativeLocalAudio'", RelativeLayout.class);
    localAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile, "field 'relativePersonalInfo' and method 'onViewClicked'");
    target.relativePersonalInfo = Utils.castView(view, R.id.rl_profile, "field 'relativePersonalInfo'", RelativeLayout.class);
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'relativeSetting' and method 'onViewClicked'");
    target.relativeSetting = Utils.castView(view, R.id.rl_setting, "field 'relativeSetting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The login, user number, username and user id entries are TextViews but are clickable like
    // the rows above.
    view = Utils.findRequiredView(source, R.id.my_login, "field 'myLogin' and method 'onViewClicked'");
    target.myLogin = Utils.castView(view, R.id.my_login, "field 'myLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_userno, "field 'myUserNO' and method 'onViewClicked'");
    target.myUserNO = Utils.castView(view, R.id.my_userno, "field 'myUserNO'", TextView.class);
    userNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_username, "field 'myUsername' and method 'onViewClicked'");
    target.myUsername = Utils.castView(view, R.id.my_username, "field 'myUsername'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_user_id, "field 'myUserId' and method 'onViewClicked'");
    target.myUserId = Utils.castView(view, R.id.my_user_id, "field 'myUserId'", TextView.class);
    userIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The avatar must be a CircleImageView in the layout, or the cast fails.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'civHead' and method 'onViewClicked'");
    target.civHead = Utils.castView(view, R.id.avatar, "field 'civHead'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a listener is bound here, so the fragment has no field for this row and unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onViewClicked'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Throws when unbind has already run, because target was set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work, so any later call fails the check above rather than
    // unbinding twice.
    this.target = null;

    target.relativePlayHistory = null;
    target.relativeLocalVideo = null;
    target.relativeRelativeLocalAudio = null;
    target.relativePersonalInfo = null;
    target.relativeSetting = null;
    target.myLogin = null;
    target.myUserNO = null;
    target.myUsername = null;
    target.myUserId = null;
    target.civHead = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping the fragment reachable.
    playHistoryView.setOnClickListener(null);
    playHistoryView = null;
    localVideoView.setOnClickListener(null);
    localVideoView = null;
    localAudioView.setOnClickListener(null);
    localAudioView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    userNoView.setOnClickListener(null);
    userNoView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    userIdView.setOnClickListener(null);
    userIdView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    helpView.setOnClickListener(null);
    helpView=null;

    // The base class unbinds last, the reverse of the constructor, where it bound first.
    super.unbind();
  }
}
