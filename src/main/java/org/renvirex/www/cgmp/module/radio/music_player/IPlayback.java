package org.renvirex.www.cgmp.module.radio.music_player;

/**
 * Playback control contract. PlaybackService implements it and exposes it to bound clients through
 * AIDL.
 */
public interface IPlayback {
    /**
     * 播放
     */
    boolean play();

    /**
     * 播放指定歌曲
     *
     * @param songPath
     */
    boolean play(String songPath);

    /**
     * Plays songPath starting from position, which is passed straight to the player.
     */
    boolean play(String songPath, int position);

    /**
     * 暂停播放
     */
    boolean pause();

    /**
     * 获取是否播放
     *
     * @return
     */
    boolean isPlaying();

    /**
     * 获取当前播放进度
     *
     * @return
     */
    int getProgress();

    /**
     * 获取播放时长
     *
     * @return
     */
    int getDuration();

    /**
     * 指定播放进度
     *
     * @param progress
     * @return
     */
    boolean seekTo(int progress);

    /**
     * 注册播放回调接口
     *
     * @param playbackCallback
     */
    void registerCallback(ICallback playbackCallback);

    /**
     * 注销播放回调接口
     *
     * @param playbackCallback
     */
    void unregisterCallback(ICallback playbackCallback);

    /**
     * Removes all registered playback callbacks
     */
    void removeCallbacks();

    /**
     * Releases the underlying player; the playback state of the shared player goes with it.
     */
    void releasePlayer();
}
