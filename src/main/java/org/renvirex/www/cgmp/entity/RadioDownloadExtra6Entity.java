/*
 * Snapshot of a radio programme row plus its download location and parent details, built once from
 * a RadioProgramsItem and then read through getters. The constructor copies each value out of the
 * item's RadioProgramsBean row into its own fields, so later reassignments on that row do not
 * reach this object.
 */
package org.renvirex.www.cgmp.entity;

import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;

/**
 * What a radio download keeps about its programme, stored as JSON in the download record's extra6.
 * Field names are the stored keys, so they must stay as they are.
 */
public class RadioDownloadExtra6Entity {
    private int id;
    private String num;
    private String title;
    private String date;
    /** Seconds, as text. */
    private String duration;
    private String musicUrl;
    private String cover;
    private String pic;
    private String share_title;
    private String share_desc;
    private String share_url;
    private String share_image;
    private String savePath;
    private String saveName;
    private String parent_id;
    private String parent_title;
    private String parent_num;

    /**
     * item and its getmRowsBean() must both be non-null; a null at either point throws
     * NullPointerException before any field is set.
     */
    public RadioDownloadExtra6Entity(RadioProgramsItem item, String savePath, String saveName,
                                     String parent_id, String parent_title, String parent_num) {
        RadioProgramsBean.DataBean.RowsBean row = item.getmRowsBean();
        this.id = row.getId();
        this.num = row.getNum();
        this.title = row.getTitle();
        this.date = row.getDate();
        // String.valueOf turns the row's duration into text, so a duration of 360 is stored as
        // "360".
        this.duration = String.valueOf(row.getDuration());
        // The row's music_url is kept under the name musicUrl, and musicUrl is the key that gets
        // stored.
        this.musicUrl = row.getMusic_url();
        this.cover = row.getCover();
        this.pic = row.getPic();
        this.share_title = row.getShare_title();
        this.share_desc = row.getShare_desc();
        this.share_url = row.getShare_url();
        this.share_image = row.getShare_image();
        // The location and parent fields come from the caller, not from the row.
        this.savePath = savePath;
        this.saveName = saveName;
        this.parent_id = parent_id;
        this.parent_title = parent_title;
        this.parent_num = parent_num;
    }

    /**
     * The class has no setters, so once built the values stay as the constructor or a JSON reader
     * left them.
     */
    public int getId() {
        return id;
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

    public String getDuration() {
        return duration;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getPic() {
        return pic;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getSaveName() {
        return saveName;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getParent_title() {
        return parent_title;
    }
}
