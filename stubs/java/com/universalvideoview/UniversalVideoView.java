// Stand-in for com.universalvideoview (not served by any registry): written from this app's callers.
// A plain video view, not the real library: android.media.MediaPlayer on a SurfaceView, with the
// VideoViewCallback events and the MediaPlayer listeners the activity sets.
package com.universalvideoview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Here the view is a FrameLayout holding a SurfaceView that always fills it, so the video is
 * stretched to the view's bounds. The library's view is itself a SurfaceView that sizes itself
 * from the video's dimensions and aspect ratio.
 */
public class UniversalVideoView extends FrameLayout implements SurfaceHolder.Callback {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETED = 5;
    private static final int STATE_ERROR = -1;

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private MediaPlayer mMediaPlayer;
    private SurfaceHolder mSurfaceHolder;
    private String mPath;
    private int mState = STATE_IDLE;
    // What the caller asked for before the player was ready.
    private boolean mStartWhenPrepared;
    private int mSeekWhenPrepared;
    private boolean mFullscreen;
    private UniversalMediaController mMediaController;
    private VideoViewCallback mCallback;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        mPath = path;
        mSeekWhenPrepared = 0;
        mStartWhenPrepared = false;
        openVideo();
    }

    private void openVideo() {
        releasePlayer();
        final MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                mState = STATE_PREPARED;
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(player);
                }
                if (mSeekWhenPrepared > 0) {
                    player.seekTo(mSeekWhenPrepared);
                    mSeekWhenPrepared = 0;
                }
                if (mStartWhenPrepared) {
                    start();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                mState = STATE_COMPLETED;
                mStartWhenPrepared = false;
                updateController();
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(player);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer player, int what, int extra) {
                return reportError(player, what, extra);
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer player, int what, int extra) {
                if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    mCallback.onBufferingStart(player);
                } else if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    mCallback.onBufferingEnd(player);
                }
                return mOnInfoListener != null && mOnInfoListener.onInfo(player, what, extra);
            }
        });
        mState = STATE_PREPARING;
        try {
            // With no surface yet, the player is still prepared here and gets its display later in
            // surfaceCreated. The library, like the platform VideoView, waits for the surface
            // before it opens the video at all.
            if (mSurfaceHolder != null) {
                mp.setDisplay(mSurfaceHolder);
            }
            mp.setDataSource(mPath);
            mp.prepareAsync();
        } catch (Exception e) {
            // Bad or unknown source (under Robolectric: no media info registered for the path).
            reportError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private boolean reportError(MediaPlayer mp, int what, int extra) {
        mState = STATE_ERROR;
        mStartWhenPrepared = false;
        updateController();
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(mp, what, extra);
        }
        return true;
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mState != STATE_IDLE && mState != STATE_PREPARING && mState != STATE_ERROR;
    }

    public void start() {
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mState = STATE_PLAYING;
            if (mCallback != null) {
                mCallback.onStart(mMediaPlayer);
            }
        }
        mStartWhenPrepared = true;
        updateController();
    }

    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mState = STATE_PAUSED;
            if (mCallback != null) {
                mCallback.onPause(mMediaPlayer);
            }
        }
        mStartWhenPrepared = false;
        updateController();
    }

    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public int getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    /**
     * Frees the player but keeps the path, for resume().
     */
    public void suspend() {
        releasePlayer();
        updateController();
    }

    /**
     * Opens the path again after suspend().
     */
    public void resume() {
        if (mMediaPlayer == null && mPath != null) {
            openVideo();
        }
    }

    public void closePlayer() {
        releasePlayer();
        mPath = null;
    }

    private void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mState = STATE_IDLE;
    }

    /**
     * Turns the activity to landscape without status bar, or back, and tells the callback.
     */
    public void setFullscreen(boolean fullscreen) {
        mFullscreen = fullscreen;
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.setRequestedOrientation(fullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (fullscreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        updateController();
        if (mCallback != null) {
            mCallback.onScaleChange(fullscreen);
        }
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }

    private void updateController() {
        if (mMediaController != null) {
            mMediaController.update();
        }
    }

    public void setMediaController(UniversalMediaController controller) {
        mMediaController = controller;
        controller.setMediaPlayer(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface only detaches the display, so the player stays alive and keeps its
        // state. The library, like the platform VideoView, releases the player when the surface is
        // destroyed.
        mSurfaceHolder = null;
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }
}
