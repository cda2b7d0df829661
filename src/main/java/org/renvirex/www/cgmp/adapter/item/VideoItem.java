/*
 * Holds the state of one video episode in a list: episode number, playing flag, duration, playback
 * position, local path, favorite flag and the episode's detail row. The three constructors fill
 * different subsets of these fields, and the rest stay at Java defaults (0, false or null) until
 * set.
 */
package org.renvirex.www.cgmp.adapter.item;

import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;

public class VideoItem {
    private boolean isPlaying = false;
    private long duration;
    private long playPosition;
    private int episode;
    VideoEpisodeListBean.DataBean.RowsBean detailInfo;
    private String localUrl;
    private boolean isFavorite;

    public VideoItem() {
        // Uses -1 to mark that no episode number is known.
        episode = -1;
    }

    /**
     * Leaves detailInfo null, so callers of getDetailInfo must allow for that.
     */
    public VideoItem(int episode, boolean isPlaying) {
        this.episode = episode;
        this.isPlaying = isPlaying;
    }

    public VideoItem(boolean isPlaying, VideoEpisodeListBean.DataBean.RowsBean detailInfo) {
        this.isPlaying = isPlaying;
        this.detailInfo = detailInfo;
        // Takes the episode number from the row, so detailInfo must not be null here. A later
        // setDetailInfo does not update episode, which then keeps the number from this call.
        this.episode = detailInfo.getEpisode();
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public VideoEpisodeListBean.DataBean.RowsBean getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(VideoEpisodeListBean.DataBean.RowsBean detailInfo) {
        this.detailInfo = detailInfo;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }
}
