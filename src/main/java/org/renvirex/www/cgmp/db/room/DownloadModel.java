/*
 * Maps one download to a Room entity. The fields are private, so Room reads and writes each column
 * through its getter and setter pair. The only constructor takes no arguments, so Room builds each
 * row it reads back with it and then calls the setters.
 */
package org.renvirex.www.cgmp.db.room;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of download_record. Field names are the column names; every value is stored as text.
 */
@Entity(tableName = "download_record")
public class DownloadModel {

    @PrimaryKey
    @NonNull
    private String id;
    private String url;
    private String save_name;
    private String save_path;
    /**
     * Sizes are stored as text, so arithmetic or comparison must parse them first; as text, "9"
     * sorts after "10".
     */
    private String download_size;
    private String total_size;
    /**
     * extra1 to extra10 are untyped spare columns whose meaning comes only from the code that
     * fills them.
     */
    private String extra1;
    private String extra2;
    private String extra3;
    private String extra4;
    private String extra5;
    private String extra6;
    private String extra7;
    private String extra8;
    private String extra9;
    private String extra10;
    /**
     * date is plain text, so ordering by it follows string order, not time order, unless every
     * writer uses one sortable format.
     */
    private String date;
    /**
     * is_chunked and download_flag are also text, not booleans, so their values are whatever
     * strings the writers use.
     */
    private String is_chunked;
    private String download_flag;
    private String mission_id;

    public DownloadModel() {
    }

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSave_name() {
        return save_name;
    }

    public void setSave_name(String save_name) {
        this.save_name = save_name;
    }

    public String getSave_path() {
        return save_path;
    }

    public void setSave_path(String save_path) {
        this.save_path = save_path;
    }

    public String getDownload_size() {
        return download_size;
    }

    public void setDownload_size(String download_size) {
        this.download_size = download_size;
    }

    public String getTotal_size() {
        return total_size;
    }

    public void setTotal_size(String total_size) {
        this.total_size = total_size;
    }

    public String getExtra1() {
        return extra1;
    }

    public void setExtra1(String extra1) {
        this.extra1 = extra1;
    }

    public String getExtra2() {
        return extra2;
    }

    public void setExtra2(String extra2) {
        this.extra2 = extra2;
    }

    public String getExtra3() {
        return extra3;
    }

    public void setExtra3(String extra3) {
        this.extra3 = extra3;
    }

    public String getExtra4() {
        return extra4;
    }

    public void setExtra4(String extra4) {
        this.extra4 = extra4;
    }

    public String getExtra5() {
        return extra5;
    }

    public void setExtra5(String extra5) {
        this.extra5 = extra5;
    }

    public String getExtra6() {
        return extra6;
    }

    public void setExtra6(String extra6) {
        this.extra6 = extra6;
    }

    public String getExtra7() {
        return extra7;
    }

    public void setExtra7(String extra7) {
        this.extra7 = extra7;
    }

    public String getExtra8() {
        return extra8;
    }

    public void setExtra8(String extra8) {
        this.extra8 = extra8;
    }

    public String getExtra9() {
        return extra9;
    }

    public void setExtra9(String extra9) {
        this.extra9 = extra9;
    }

    public String getExtra10() {
        return extra10;
    }

    public void setExtra10(String extra10) {
        this.extra10 = extra10;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIs_chunked() {
        return is_chunked;
    }

    public void setIs_chunked(String is_chunked) {
        this.is_chunked = is_chunked;
    }

    public String getDownload_flag() {
        return download_flag;
    }

    public void setDownload_flag(String download_flag) {
        this.download_flag = download_flag;
    }

    public String getMission_id() {
        return mission_id;
    }

    public void setMission_id(String mission_id) {
        this.mission_id = mission_id;
    }
}
