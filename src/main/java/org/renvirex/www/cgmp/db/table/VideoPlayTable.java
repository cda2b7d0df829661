/*
 * Mutable holder for a video's playback state: episode count, page position, the episode playing,
 * its position and duration, and a cover image. It does not extend BaseHistoryTable. Its
 * snake_case field names carry through to getter and setter names such as getTotal_count.
 */
package org.renvirex.www.cgmp.db.table;

public class VideoPlayTable {
    /**
     * 视频唯一id
     */
    private Long id;
    /**
     * 视频所属分类
     */
    private Long catid;
    /**
     * 视频集数
     */
    private Integer total_count;
    /**
     * 页数
     */
    private Integer pages;
    /**
     * 当前所在的页
     */
    private Integer playing_page;
    /**
     * 当前播的集数
     */
    private Integer episode_playing;
    /**
     * 播放位置
     */
    private Long play_position;
    /**
     * 播放时长
     */
    private Long duration;
    /**
     * 视频封面
     */
    private String pre_photo;


    /**
     * Four Integer parameters sit side by side (total_count, pages, playing_page,
     * episode_playing), followed by two Longs, so arguments given in a different order still
     * compile and land in the wrong fields.
     */
    public VideoPlayTable(Long id, Long catid, Integer total_count, Integer pages,
                          Integer playing_page, Integer episode_playing, Long play_position, Long duration, String pre_photo) {
        this.id = id;
        this.catid = catid;
        this.total_count = total_count;
        this.pages = pages;
        this.playing_page = playing_page;
        this.episode_playing = episode_playing;
        this.play_position = play_position;
        this.duration = duration;
        this.pre_photo = pre_photo;
    }

    /**
     * Every field starts null, so callers that unbox a getter result must check for null first.
     */
    public VideoPlayTable() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * This category id is a Long, whereas RadioPlayHistoryTable uses an Integer, so the two cannot
     * be assigned to each other without conversion.
     */
    public Long getCatid() {
        return catid;
    }

    public void setCatid(Long catid) {
        this.catid = catid;
    }

    public Integer getTotal_count() {
        return total_count;
    }

    public void setTotal_count(Integer total_count) {
        this.total_count = total_count;
    }

    public Integer getPages() {
        return pages;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public Integer getPlaying_page() {
        return playing_page;
    }

    public void setPlaying_page(Integer playing_page) {
        this.playing_page = playing_page;
    }

    public Integer getEpisode_playing() {
        return episode_playing;
    }

    public void setEpisode_playing(Integer episode_playing) {
        this.episode_playing = episode_playing;
    }

    public Long getPlay_position() {
        return play_position;
    }

    public void setPlay_position(Long play_position) {
        this.play_position = play_position;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getPre_photo() {
        return pre_photo;
    }

    public void setPre_photo(String pre_photo) {
        this.pre_photo = pre_photo;
    }
}
