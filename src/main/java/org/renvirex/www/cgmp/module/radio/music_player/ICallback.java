package org.renvirex.www.cgmp.module.radio.music_player;

/**
 * Receives play state changes from an IPlayback.
 */
public interface ICallback {


    /**
     * {@link IPlayback}播放回调接口
     *
     * @param state
     */
    void onPlayStatusChanged(PlayState state);
}
