/*
 * Binds the views of the GSY player layout into VideoGsyPlayActivity and routes clicks on four of
 * them to its onViewClicked. The constructor looks up each view by resource id under the given
 * root and keeps the four clickable views in fields. unbind later clears every bound field,
 * detaches those listeners and then lets the base binding release its own views. unbind may
 * succeed only once per binding.
 */
package org.renvirex.www.cgmp.module.video.play;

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
import org.renvirex.www.cgmp.player.VideoPlayer;

public class VideoGsyPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected and rejected.
   */
  private VideoGsyPlayActivity target;

  /**
   * Keeps the collection icon so unbind can remove its click listener. The next three fields do
   * the same for the download, share and play-mode buttons.
   */
  private View view7f0901ab;

  private View view7f0900a8;

  private View view7f0900a9;

  private View view7f0900a4;

  /**
   * Searches from the window's decor view, so each id may sit anywhere in the activity's whole
   * view tree.
   */
  @UiThread
  public VideoGsyPlayActivity_ViewBinding(VideoGsyPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGsyPlayActivity_ViewBinding(final VideoGsyPlayActivity target, View source) {
    // Lets the base binding bind its views first, before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoSubtitle = Utils.findRequiredViewAsType(source, R.id.video_subtitle, "field 'videoSubtitle'", TextView.class);
    target.videoPlayCategory = Utils.findRequiredViewAsType(source, R.id.video_play_catagary, "field 'videoPlayCategory'", TextView.class);
    target.iconPlayTimes = Utils.findRequiredViewAsType(source, R.id.iv_play_times, "field 'iconPlayTimes'", ImageView.class);
    // Looking up and casting are separate steps here because the raw view is also needed for the
    // listener. A missing view, or one that is not an ImageView, throws IllegalStateException
    // naming the field from the description string.
    view = Utils.findRequiredView(source, R.id.iv_video_collection, "field 'ivVideoCollection' and method 'onViewClicked'");
    target.ivVideoCollection = Utils.castView(view, R.id.iv_video_collection, "field 'ivVideoCollection'", ImageView.class);
    view7f0901ab = view;
    // All four listeners call the same onViewClicked, which must tell the buttons apart by the
    // view passed in. The debouncing base class drops a repeat click that arrives before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_download, "field 'btnVideoDownload' and method 'onViewClicked'");
    target.btnVideoDownload = Utils.castView(view, R.id.btn_video_download, "field 'btnVideoDownload'", ImageView.class);
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_video_share, "field 'btnVideoShare' and method 'onViewClicked'");
    target.btnVideoShare = Utils.castView(view, R.id.btn_video_share, "field 'btnVideoShare'", ImageView.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.videoInfoContainer = Utils.findRequiredViewAsType(source, R.id.video_info_container, "field 'videoInfoContainer'", LinearLayout.class);
    target.rvVideoEpisodeRange = Utils.findRequiredViewAsType(source, R.id.rv_video_episode_range, "field 'rvVideoEpisodeRange'", RecyclerView.class);
    target.rvVideoEpisode = Utils.findRequiredViewAsType(source, R.id.rv_video_episode, "field 'rvVideoEpisode'", RecyclerView.class);
    target.videoEpisodeContainer = Utils.findRequiredViewAsType(source, R.id.video_episode_container, "field 'videoEpisodeContainer'", LinearLayout.class);
    target.activityVideoPlay = Utils.findRequiredViewAsType(source, R.id.activity_video_play, "field 'activityVideoPlay'", RelativeLayout.class);
    target.playTimes = Utils.findRequiredViewAsType(source, R.id.play_times, "field 'playTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_play_mode, "field 'mBtnPlayMode' and method 'onViewClicked'");
    target.mBtnPlayMode = Utils.castView(view, R.id.btn_play_mode, "field 'mBtnPlayMode'", ImageView.class);
    view7f0900a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoGsyPlayActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here rather than run the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.videoTitle = null;
    target.videoSubtitle = null;
    target.videoPlayCategory = null;
    target.iconPlayTimes = null;
    target.ivVideoCollection = null;
    target.btnVideoDownload = null;
    target.btnVideoShare = null;
    target.videoInfoContainer = null;
    target.rvVideoEpisodeRange = null;
    target.rvVideoEpisode = null;
    target.videoEpisodeContainer = null;
    target.activityVideoPlay = null;
    target.playTimes = null;
    target.mBtnPlayMode = null;

    // Removing the anonymous listeners stops the stored views from keeping the activity reachable
    // once it is gone.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;

    // Releases the base binding last, reversing the constructor's order.
    super.unbind();
  }
}
