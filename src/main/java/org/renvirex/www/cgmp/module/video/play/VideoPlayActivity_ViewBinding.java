/*
 * Binds the UniversalVideoView-based playback layout into VideoPlayActivity and sends clicks on
 * four views to its onViewClicked. The constructor resolves each view by resource id under the
 * given root, stores the results on the activity, and keeps the four clickable views here. unbind
 * nulls every bound field, removes those click listeners and then releases the base binding. A
 * binding can be unbound successfully only once.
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

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity_ViewBinding;

public class VideoPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is what makes a second unbind throw.
   */
  private VideoPlayActivity target;

  /**
   * Kept only so unbind can detach the collection icon's listener. The following three fields
   * serve the download, share and play-mode buttons the same way.
   */
  private View view7f0901ab;

  private View view7f0900a8;

  private View view7f0900a9;

  private View view7f0900a4;

  /**
   * Searches from the decor view, so each bound id may lie anywhere in the activity's view tree.
   */
  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    // Lets the base class bind its views before the ones added here.
    super(target, source);

    this.target = target;

    View view;
    // The video view and its media controller are bound as separate fields, so the activity must
    // connect them itself.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", UniversalVideoView.class);
    target.mMediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mMediaController'", UniversalMediaController.class);
    // Bound as a plain View with no cast, so whatever view type carries this id is accepted.
    target.mVideoLayout = Utils.findRequiredView(source, R.id.video_layout, "field 'mVideoLayout'");
    target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.videoSubtitle = Utils.findRequiredViewAsType(source, R.id.video_subtitle, "field 'videoSubtitle'", TextView.class);
    target.videoPlayCategory = Utils.findRequiredViewAsType(source, R.id.video_play_catagary, "field 'videoPlayCategory'", TextView.class);
    target.iconPlayTimes = Utils.findRequiredViewAsType(source, R.id.iv_play_times, "field 'iconPlayTimes'", ImageView.class);
    // The raw view is kept because it also receives the listener. A missing view, or one that is
    // not an ImageView, throws IllegalStateException naming the field.
    view = Utils.findRequiredView(source, R.id.iv_video_collection, "field 'ivVideoCollection' and method 'onViewClicked'");
    target.ivVideoCollection = Utils.castView(view, R.id.iv_video_collection, "field 'ivVideoCollection'", ImageView.class);
    view7f0901ab = view;
    // Every listener forwards to the same onViewClicked, which has to distinguish the buttons by
    // the view it receives. The debouncing base class ignores a repeat click arriving before the
    // earlier one has been handled.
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
    VideoPlayActivity target = this.target;
    // Nulling target before clearing the fields turns a repeated unbind into an exception instead
    // of a second pass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mMediaController = null;
    target.mVideoLayout = null;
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

    // Removing each anonymous listener stops the retained views from keeping the activity
    // reachable after it is destroyed.
    view7f0901ab.setOnClickListener(null);
    view7f0901ab = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0900a4.setOnClickListener(null);
    view7f0900a4 = null;

    // Releases the base binding last, the reverse of the constructor's order.
    super.unbind();
  }
}
