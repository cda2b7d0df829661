/*
 * Mutable holder for one radio play-history record. It fulfils BaseHistoryTable through plain
 * field getters and adds a setter for every field. Values are stored exactly as given, with no
 * checks, conversion or defaults.
 */
package org.renvirex.www.cgmp.db.table;

public class RadioPlayHistoryTable extends BaseHistoryTable {
    /**
     * 电台唯一id
     */
    private Long id;
    /**
     * 电台所属分类id
     */
    private Integer catId;
    /**
     * 电台名
     */
    private String title;
    /**
     * 电台封面
     */
    private String cover;
    /**
     * 播放时间
     */
    private String playDate;
    /**
     * 暂停时播放位置
     */
    private Long playPosition;
    /**
     * 总时长
     */
    private Long duration;
    /**
     * 同步
     */
    private Boolean sync;

    /**
     * No range is enforced here; whatever integer the caller sets is what getStatus returns.
     */
    private Integer status;

    /**
     * Arguments bind by position. Title, cover and playDate are all String, and playPosition and
     * duration are both Long, so swapping neighbours still compiles and stores values in the wrong
     * fields.
     */
    public RadioPlayHistoryTable(Long id, Integer catId, String title,
                                 String cover, String playDate, Long playPosition, Long duration,
                                 Boolean sync, Integer status) {
        this.id = id;
        this.catId = catId;
        this.title = title;
        this.cover = cover;
        this.playDate = playDate;
        this.playPosition = playPosition;
        this.duration = duration;
        this.sync = sync;
        this.status = status;
    }

    /**
     * Leaves every field null until a setter runs, so any getter may return null. Unboxing getSync
     * or the Long getters without a null check throws NullPointerException.
     */
    public RadioPlayHistoryTable() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getCatId() {
        return catId;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    @Override
    public String getPlayDate() {
        return playDate;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    @Override
    public Long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(Long playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    @Override
    public Boolean getSync() {
        return sync;
    }

    public void setSync(Boolean sync) {
        this.sync = sync;
    }

    @Override
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
