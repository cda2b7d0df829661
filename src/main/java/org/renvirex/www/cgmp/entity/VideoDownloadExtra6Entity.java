/*
 * Snapshot of one episode row from VideoEpisodeListBean, together with where it was saved, the
 * page it came from and its parent series. It is filled once in the constructor and read back
 * through getters. There are no setters, so the object changes only when it is rebuilt from its
 * stored JSON.
 */
package org.renvirex.www.cgmp.entity;

import org.renvirex.www.cgmp.api.bean.VideoEpisodeListBean;

/**
 * What a video download keeps about its episode and series, stored as JSON in the download
 * record's extra6. Field names are the stored keys, so they must stay as they are.
 */
public class VideoDownloadExtra6Entity {
    private int id;
    private int itemEpisode;
    private String num;
    private String title;
    private String date;
    private String address;
    private String author;
    private String pic;
    private String mp4Url;
    private String savePath;
    private String saveName;
    /** Bytes; 0 until known. */
    private long fileSize;
    /**
     * totalCount and currPage are kept for the stored JSON, but this class has no getters for
     * them.
     */
    private int totalCount;
    private int currPage;
    /**
     * parent_id and parent_title use underscores while parentNum does not; because the names are
     * the stored keys, each spelling must stay.
     */
    private String parent_id;
    private String parent_title;
    private String parentNum;

    /**
     * row must be non-null or the first getId() call throws NullPointerException. fileSize is not
     * assigned here, so it stays 0.
     */
    public VideoDownloadExtra6Entity(VideoEpisodeListBean.DataBean.RowsBean row, String savePath, String saveName,
                                     int totalCount, int currPage, String parent_id, String parent_title, String parentNum) {
        this.id = row.getId();
        // The row's episode goes into itemEpisode and its pre_picture into pic, so the stored keys
        // differ from the row's names.
        this.itemEpisode = row.getEpisode();
        this.num = row.getNum();
        this.title = row.getTitle();
        this.date = row.getDate();
        this.address = row.getAddress();
        this.author = row.getAuthor();
        this.pic = row.getPre_picture();
        this.mp4Url = row.getMp4_url();
        this.savePath = savePath;
        this.saveName = saveName;
        this.totalCount = totalCount;
        this.currPage = currPage;
        this.parent_id = parent_id;
        this.parent_title = parent_title;
        this.parentNum = parentNum;
    }

    public int getId() {
        return id;
    }

    public int getItemEpisode() {
        return itemEpisode;
    }

    public String getNum() {
        return num;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthor() {
        return author;
    }

    public String getPic() {
        return pic;
    }

    public String getMp4Url() {
        return mp4Url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getSaveName() {
        return saveName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getParent_title() {
        return parent_title;
    }

    public String getParentNum() {
        return parentNum;
    }
}
