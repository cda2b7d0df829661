/*
 * Playback states and actions; binder clients receive ordinals, so order matters.
 */
package org.renvirex.www.cgmp.module.radio.music_player;

public enum PlayState {
    INIT,
    PREPARING,
    PREPARED,
    PLAYING,
    PAUSE,
    STOP,
    COMPLETE,
    ERROR,
    PLAY_LAST,
    PLAY_NEXT,
    PLAY_TOGGLE
}
