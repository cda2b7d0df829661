// The radio player service's interface, implemented by PlaybackService.ServiceStub.
package org.renvirex.www.cgmp;

interface IMusicPlayerAIDL {
    boolean play();
    boolean playSong(String songPath);
    boolean playSongPos(String songPath, int pos);
    boolean pause();
    boolean isPlaying();
    int getProgress();
    int getDuration();
    boolean seekTo(int progress);
    void releasePlayer();
    String getSong();
    void updateMusicInfo(String albumImgUrl, String songName, String albumName);
    boolean isCompleted();
    int getPlayState();
    void start();
    boolean isPaused();
}
