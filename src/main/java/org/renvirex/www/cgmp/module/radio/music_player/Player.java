/*
 * Plays audio through one shared Android MediaPlayer and reports each state change to registered
 * callbacks. The play(String...) methods reset the player, set the source and start asynchronous
 * preparation, marking the state PREPARING. MediaPlayer then calls back into onPrepared,
 * onCompletion or onError on this same object. Those callbacks, like start, pause and stop, go
 * through notifyPlayStatusChanged, which stores the new PlayState and forwards it to every
 * callback. Preparing does not begin playback; start() seeks to the stored position and then
 * plays. releasePlayer frees the MediaPlayer and clears the singleton, so the next getInstance
 * builds a fresh one.
 */
package org.renvirex.www.cgmp.module.radio.music_player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class Player implements IPlayback, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    /**
     * Declared volatile so the double-checked lock in getInstance hands other threads a fully
     * constructed Player; releasePlayer puts it back to null.
     */
    private static volatile Player sInstance = null;

    private MediaPlayer mPlayer;

    /**
     * Callbacks are notified in registration order, and registerCallback keeps out entries that
     * are equal to ones already here.
     */
    private List<ICallback> mCallbacks = new ArrayList<>(2);

    /**
     * Holds the last status passed to notifyPlayStatusChanged, or PREPARING, which the
     * play(String...) methods assign directly without notifying anyone.
     */
    private PlayState enPlayState = PlayState.INIT;

    /**
     * Start offset in milliseconds used by start(); play(String) sets it to 0 and play(String,
     * int) sets it to the given value.
     */
    private int mPlayPosition = 0;
    private boolean isPaused;
    /**
     * The source given to the last play(String...) call that got past setDataSource; releasePlayer
     * clears it.
     */
    private String song;

    /**
     * Every listener is this object, so all MediaPlayer events reach the overrides at the end of
     * the class. The partial wake lock lets the CPU keep running during playback while the screen
     * is off.
     */
    private Player() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnBufferingUpdateListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mPlayer.setWakeMode(MyApplication.getAppContext(), PowerManager.PARTIAL_WAKE_LOCK);

    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building a player.
     */
    public static Player getInstance() {
        if (sInstance == null) {
            synchronized (Player.class) {
                if (sInstance == null) {
                    sInstance = new Player();
                }
            }
        }
        return sInstance;
    }

    /**
     * Seeks to mPlayPosition, which play(String, int) assigns and play(String) resets to 0. An IllegalStateException from
     * an unprepared player is swallowed, and no state is notified.
     */
    public void start() {
        try {
            mPlayer.seekTo(mPlayPosition);
            mPlayer.start();
            // Only reached if neither seekTo nor start threw, so PLAYING is never reported for a
            // start the player refused.
            notifyPlayStatusChanged(PlayState.PLAYING);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeks to the given milliseconds instead of mPlayPosition and leaves mPlayPosition unchanged.
     */
    public void start(int position) {
        try {
            mPlayer.seekTo(position);
            mPlayer.start();
            notifyPlayStatusChanged(PlayState.PLAYING);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes the current source without seeking. If it is already playing, it pauses and starts
     * again at once, so callbacks receive PAUSE followed by PLAYING. It returns false when
     * MediaPlayer rejects start in its current state.
     */
    @Override
    public boolean play() {
        try {
            if (mPlayer.isPlaying()) {
                pause();
            }
            mPlayer.start();
            notifyPlayStatusChanged(PlayState.PLAYING);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true as soon as preparation is queued; readiness arrives later through onPrepared.
     * An IOException from setDataSource reports ERROR, returns false and leaves song as it was.
     */
    @Override
    public boolean play(String song) {

        try {
            if (mPlayer.isPlaying()) {
                pause();
            }
            // reset returns MediaPlayer to the idle state, which setDataSource requires.
            mPlayer.reset();
            mPlayer.setDataSource(song);
            this.mPlayPosition = 0;
            mPlayer.prepareAsync();
            // Assigned directly, so callbacks are not told about PREPARING.
            enPlayState = PlayState.PREPARING;
            this.song = song;
            return true;
        } catch (IOException e) {
            notifyPlayStatusChanged(PlayState.ERROR);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Works like play(String) but remembers the offset for start(). For example, play(url, 30000)
     * followed by start() after PREPARED begins playback 30 seconds in.
     */
    @Override
    public boolean play(String song, int mPlayPosition) {
        try {
            if (mPlayer.isPlaying()) {
                pause();
            }
            mPlayer.reset();
            mPlayer.setDataSource(song);
            this.mPlayPosition = mPlayPosition;
            mPlayer.prepareAsync();
            enPlayState = PlayState.PREPARING;
            this.song = song;
            return true;
        } catch (IOException e) {
            notifyPlayStatusChanged(PlayState.ERROR);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Acts only while playing. Otherwise it returns false, sends no notification and leaves the
     * state unchanged.
     */
    @Override
    public boolean pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            notifyPlayStatusChanged(PlayState.PAUSE);
            return true;
        }
        return false;
    }

    /**
     * After stop, MediaPlayer must be prepared again before start can succeed; the play(String...)
     * methods do that preparation.
     */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
            notifyPlayStatusChanged(PlayState.STOP);
        }
    }

    /**
     * Returns MediaPlayer to idle without notifying callbacks, so getPlayState still reports the
     * previous status.
     */
    public void reset() {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    @Override
    public boolean isPlaying() {
        if (mPlayer != null) {
            return mPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * While looping, MediaPlayer restarts at the end instead of completing, so COMPLETE is not
     * reported.
     */
    public void setLoop(boolean isLoop) {
        mPlayer.setLooping(isLoop);
    }

    /**
     * 是否循环播放
     */
    public boolean isLoop() {
        return mPlayer.isLooping();
    }

    /**
     * 播放器是否播放结束
     */
    public boolean isCompleted() {
        // Reads the last notified status, so this stays true from onCompletion until the next
        // status change.
        return enPlayState == PlayState.COMPLETE;
    }

    /**
     * 播放器是否暂停
     */
    boolean isPaused() {
        // True only after pause() succeeded and no later status has been notified.
        return enPlayState == PlayState.PAUSE;
    }

    /**
     * Position in milliseconds; 0 once releasePlayer has cleared the player.
     */
    @Override
    public int getProgress() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    /**
     * Does not update mPlayPosition and sends no notification. Returns false when the player's
     * state rejects seeking.
     */
    @Override
    public boolean seekTo(int progress) {
        try {
            mPlayer.seekTo(progress);
            return true;
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * contains uses equals; the logged size is the count before this callback is added.
     */
    @Override
    public void registerCallback(ICallback callback) {
        LogCG.i("registerCallback mCallbacks size %d", mCallbacks.size());
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(ICallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void removeCallbacks() {
        mCallbacks.clear();
    }

    /**
     * Callbacks registered on this instance are not carried over to the new Player that the next
     * getInstance creates.
     */
    @Override
    public void releasePlayer() {
        LogCG.i("Player releasePlayer");
        if (mPlayer != null) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = null;
        }
        sInstance = null;
        song = null;
    }

    /**
     * 通知播放状态改变
     */
    private void notifyPlayStatusChanged(PlayState status) {
        LogCG.i("notifyPlayStatusChanged status %s", status);
        enPlayState = status;
        for (ICallback callback : mCallbacks) {
            callback.onPlayStatusChanged(status);
        }
    }

    public PlayState getPlayState() {

        return enPlayState;
    }

    String getSong() {
        return song;
    }

    /**
     * Buffering percentages arrive here but are not passed on to callbacks.
     */
    @Override
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {

    }

    //音频准备完成
    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.i("onPrepared");
        notifyPlayStatusChanged(PlayState.PREPARED);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Logger.i("onCompletion");
        notifyPlayStatusChanged(PlayState.COMPLETE);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.i("onError");
        notifyPlayStatusChanged(PlayState.ERROR);
        return true;
    }
}
