package org.renvirex.www.cgmp.widget;

/**
 * 音频焦点管理器的回调接口
 */
public interface IAudioFocusCallback {
    // 是否正在准备中
    boolean isPreparing();
    // 是否正在播放中
    boolean isPlaying();
    // 停止播放器
    void stop();
    // 暂停播放器
    void pause();
    // 开始/恢复播放
    void play();
}
