/*
 * Requests and releases music-stream audio focus and reacts to focus changes by driving a player
 * through IAudioFocusCallback. A permanent loss stops or pauses playback. A transient loss does
 * the same but remembers it, so that regaining focus resumes playback. A duck-able loss halves the
 * stream volume and remembers the old value, so regaining focus can restore it. The two fields
 * carry that memory between callbacks and are reset on every gain.
 */
package org.renvirex.www.cgmp.widget;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;

import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    private IAudioFocusCallback mCallback;
    private AudioManager mAudioManager;
    private boolean isPausedByFocusLossTransient;// 是否是短暂性失去焦点
    private int mVolumeWhenFocusLossTransientCanDuck;


    public AudioFocusManager(@NonNull IAudioFocusCallback callback) {
        mCallback = callback;
        mAudioManager = (AudioManager) MyApplication.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public boolean requestAudioFocus() {
        LogCG.i("requestAudioFocus entry");
        int audioFocus = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        // Returns true only when the system grants focus; any other request result gives false.
        return audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public void abandonAudioFocus() {
        LogCG.i("abandonAudioFocus entry");
        mAudioManager.abandonAudioFocus(this);

    }

    /**
     * 音频焦点变化回调。
     * 1. AUDIOFOCUS_LOSS：永久失去焦点，停止或暂停当前播放。
     * 2. AUDIOFOCUS_LOSS_TRANSIENT：暂时失去焦点，停止或暂停当前播放，重新获得焦点后恢复播放。
     * 3. AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK：将音量降为一半，重新获得焦点后恢复原音量。
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS://永久性失去音频焦点
                LogCG.i("AUDIOFOCUS_LOSS");
                if (willPlay()) {
                    forceStop();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN://获得了焦点
                LogCG.i("AUDIOFOCUS_GAIN");
                // Playback resumes only if it was paused by a transient loss and the player is not
                // already preparing or playing; a permanent loss never sets the flag, so it never
                // auto-resumes.
                if (!willPlay() && isPausedByFocusLossTransient) {//在焦点丢失之前，这个音频处于播放或者准备状态就需要处理自动恢复播放功能。
                    mCallback.play();
                }
                int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // 音量仍是 AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK 时降低后的一半，则恢复原音量
                if (mVolumeWhenFocusLossTransientCanDuck > 0 && currentVolume == mVolumeWhenFocusLossTransientCanDuck / 2) {
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolumeWhenFocusLossTransientCanDuck, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }

                isPausedByFocusLossTransient = false;
                mVolumeWhenFocusLossTransientCanDuck = 0;
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时失去音频焦点
                LogCG.i("AUDIOFOCUS_LOSS_TRANSIENT");
                if (willPlay()) {
                    forceStop();
                    isPausedByFocusLossTransient = true;
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://失去焦点音量受限降低
                LogCG.i("AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                // currentVolume is the variable declared in the gain case above; the switch cases
                // share one scope, so it must be assigned here before use.
                currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (willPlay() && currentVolume > 0) {
                    mVolumeWhenFocusLossTransientCanDuck = currentVolume;
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mVolumeWhenFocusLossTransientCanDuck / 2, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                }
                break;
        }
    }

    private boolean willPlay() {
        return mCallback.isPreparing() || mCallback.isPlaying();
    }

    private void forceStop() {
        LogCG.i("forceStop entry");
        // Preparing is checked first, so a player reporting both states is stopped rather than
        // paused.
        if (mCallback.isPreparing()) {
            mCallback.stop();
        } else if (mCallback.isPlaying()) {
            mCallback.pause();
        }
    }
}
