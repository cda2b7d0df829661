/*
 * Holds one video play-history row. It carries descriptive strings (num, title, date, address,
 * author, cover), the play URL and play date, Long duration and playPosition, an Integer catId, a
 * Boolean sync flag and an Integer status. The getters marked @Override (id, title, cover,
 * playDate, duration, playPosition, catId, sync and status) satisfy BaseHistoryTable, so code
 * typed to that base can read these values without knowing the concrete class. num, date, address,
 * author and playUrl are reachable only through this class.
 */
package org.renvirex.www.cgmp.db.table;

/**
 * Video play-history row, one per episode id.
 */
public class VideoPlayDetailInfoTable extends BaseHistoryTable {
    private Long id;
    private String num;
    private String title;
    private String date;
    private String address;
    private String author;
    private String cover;
    private String playDate;
    private String playUrl;
    /**
     * No unit is fixed here. playPosition is meaningful against duration only when both use the
     * same unit: for example, 30000 of 120000 gives 0.25 of the video.
     */
    private Long duration;
    /**
     * Nothing here checks that playPosition stays within 0 and duration; any Long, or null, is
     * stored as given.
     */
    private Long playPosition;
    private Integer catId;
    /**
     * Boxed Boolean with three states: true, false and null. A row built with the empty
     * constructor returns null from getSync, and unboxing that value throws NullPointerException.
     */
    private Boolean sync;
    /**
     * Integer with no range check, stored and returned unchanged.
     */
    private Integer status;

    /**
     * There are fourteen positional parameters: eight Strings, three Longs (id, duration,
     * playPosition), two Integers and one Boolean. duration and playPosition sit next to each
     * other and share a type, so swapping them compiles silently.
     */
    public VideoPlayDetailInfoTable(Long id, String num, String title, String date, String address, String author, String cover, String playDate, String playUrl, Long duration, Long playPosition, Integer catId, Boolean sync, Integer status) {
        this.id = id;
        this.num = num;
        this.title = title;
        this.date = date;
        this.address = address;
        this.author = author;
        this.cover = cover;
        this.playDate = playDate;
        this.playUrl = playUrl;
        this.duration = duration;
        this.playPosition = playPosition;
        this.catId = catId;
        this.sync = sync;
        this.status = status;
    }

    public VideoPlayDetailInfoTable() {
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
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

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    @Override
    public Long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(Long playPosition) {
        this.playPosition = playPosition;
    }

    @Override
    public Integer getCatId() {
        return catId;
    }

    public void setCatId(Integer catId) {
        this.catId = catId;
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
