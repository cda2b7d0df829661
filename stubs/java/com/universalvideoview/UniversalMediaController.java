// Stand-in for com.universalvideoview (not served by any registry): written from this app's callers.
// Controls over a UniversalVideoView, built in code: title on top, play/pause in the middle,
// full-screen toggle bottom right.
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class UniversalMediaController extends FrameLayout {
    private final TextView mTitle;
    private final ImageView mPlayPause;
    private final ImageView mScale;
    private UniversalVideoView mPlayer;

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    /**
     * Only a title, a play/pause button and a full-screen toggle are built here, and nothing hides
     * them on a timer; the library's controller also has a seek bar with elapsed and total time
     * and hides itself after a timeout.
     */
    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mPlayPause = new ImageView(context);
        mPlayPause.setImageResource(android.R.drawable.ic_media_play);
        mPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) {
                    return;
                }
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
            }
        });
        addView(mPlayPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mScale = new ImageView(context);
        mScale.setImageResource(android.R.drawable.ic_menu_crop);
        mScale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer != null) {
                    mPlayer.setFullscreen(!mPlayer.isFullscreen());
                }
            }
        });
        addView(mScale, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    void setMediaPlayer(UniversalVideoView player) {
        mPlayer = player;
        update();
    }

    // Shows play or pause as the player's state asks.
    void update() {
        mPlayPause.setImageResource(mPlayer != null && mPlayer.isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
