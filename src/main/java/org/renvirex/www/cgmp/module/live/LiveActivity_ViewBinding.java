/*
 * Binds LiveActivity's view fields to views found under a root view and connects four clickable
 * views to the activity's onViewClicked. The constructor fills every field, failing at once if a
 * required id is missing or has the wrong type. unbind reverses this: it nulls the fields,
 * detaches the click listeners and then lets the base binding clear its own fields. Each instance
 * can be unbound only once.
 */
package org.renvirex.www.cgmp.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;
import org.renvirex.www.cgmp.player.LivePlayer;

public class LiveActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind uses the null value to detect a second
   * call.
   */
  private LiveActivity target;

  /**
   * The four views that get click listeners are kept so that unbind can detach those listeners.
   */
  private View programTitleView;
  private View timetableCtlView;
  private View backToLiveView;
  private View errorHintView;

  @UiThread
  public LiveActivity_ViewBinding(LiveActivity target) {
    // Uses the window's decor view as the search root, so all bound ids must be in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveActivity_ViewBinding(final LiveActivity target, View source) {
    // The base binding runs first, so the base class fields are bound before this class's fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a LivePlayer, and the
    // quoted description goes into the error message.
    target.livePlayer = Utils.findRequiredViewAsType(source, R.id.live_player, "field 'livePlayer'", LivePlayer.class);
    View view;
    // Views that also take clicks are looked up once, cast for the field, kept for unbind and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.live_program_title, "field 'liveProgramTitle' and method 'onViewClicked'");
    target.liveProgramTitle = Utils.castView(view, R.id.live_program_title, "field 'liveProgramTitle'", TextView.class);
    programTitleView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first one, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icLiveTimetable = Utils.findRequiredViewAsType(source, R.id.ic_live_timetable, "field 'icLiveTimetable'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.live_timetable_ctl, "field 'liveTimetableCtl' and method 'onViewClicked'");
    target.liveTimetableCtl = Utils.castView(view, R.id.live_timetable_ctl, "field 'liveTimetableCtl'", LinearLayout.class);
    timetableCtlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveInfo = Utils.findRequiredViewAsType(source, R.id.live_info, "field 'liveInfo'", LinearLayout.class);
    target.mLiveChannelsRV = Utils.findRequiredViewAsType(source, R.id.live_channels, "field 'mLiveChannelsRV'", RecyclerView.class);
    target.mLiveScheduleRV = Utils.findRequiredViewAsType(source, R.id.live_schedule, "field 'mLiveScheduleRV'", RecyclerView.class);
    target.tvLiveMode = Utils.findRequiredViewAsType(source, R.id.tv_live_mode, "field 'tvLiveMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_live, "field 'tvBackToLive' and method 'onViewClicked'");
    target.tvBackToLive = Utils.castView(view, R.id.tv_back_to_live, "field 'tvBackToLive'", TextView.class);
    backToLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityLive = Utils.findRequiredViewAsType(source, R.id.activity_live, "field 'activityLive'", RelativeLayout.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    // The placeholder is bound as a plain View, so no cast check is made.
    target.playerPlaceHolder = Utils.findRequiredView(source, R.id.player_placeholder, "field 'playerPlaceHolder'");
    view = Utils.findRequiredView(source, R.id.tv_error_hint, "field 'tvErrorHint' and method 'onViewClicked'");
    target.tvErrorHint = Utils.castView(view, R.id.tv_error_hint, "field 'tvErrorHint'", TextView.class);
    errorHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlLiveInfoContainer = Utils.findRequiredViewAsType(source, R.id.live_info_container, "field 'mRlLiveInfoContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the fields are released even though the view
    // lookups are not repeated.
    this.target = null;

    target.livePlayer = null;
    target.liveProgramTitle = null;
    target.icLiveTimetable = null;
    target.liveTimetableCtl = null;
    target.liveInfo = null;
    target.mLiveChannelsRV = null;
    target.mLiveScheduleRV = null;
    target.tvLiveMode = null;
    target.tvBackToLive = null;
    target.activityLive = null;
    target.tvCurrentTime = null;
    target.playerPlaceHolder = null;
    target.tvErrorHint = null;
    target.mRlLiveInfoContainer = null;

    // Removing the listeners drops their reference to the activity held through the click
    // callbacks.
    programTitleView.setOnClickListener(null);
    programTitleView = null;
    timetableCtlView.setOnClickListener(null);
    timetableCtlView = null;
    backToLiveView.setOnClickListener(null);
    backToLiveView = null;
    errorHintView.setOnClickListener(null);
    errorHintView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
