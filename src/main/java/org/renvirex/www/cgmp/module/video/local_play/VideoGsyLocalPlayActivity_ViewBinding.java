/*
 * Binds the activity's video player view from the layout and clears the field again when
 * unbinding.
 */
package org.renvirex.www.cgmp.module.video.local_play;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.player.VideoPlayer;

public class VideoGsyLocalPlayActivity_ViewBinding implements Unbinder {
  private VideoGsyLocalPlayActivity target;

  @UiThread
  public VideoGsyLocalPlayActivity_ViewBinding(VideoGsyLocalPlayActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoGsyLocalPlayActivity_ViewBinding(VideoGsyLocalPlayActivity target, View source) {
    this.target = target;

    // Fails right away if the layout has no view with this id or it is not a VideoPlayer.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoGsyLocalPlayActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
  }
}
