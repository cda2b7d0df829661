/*
 * Holds the programme list of one radio album: a status code and message, then a list of groups,
 * each with the album title and number as text and its programme rows. The outer levels are
 * read-only, but each row has getters and setters and is Serializable, so a row can be built or
 * changed in code and passed on as one serialized object.
 */
package org.renvirex.www.cgmp.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Programmes of a radio album (aradio/infolist).
 */
public class RadioProgramsBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cat_title;
        private String cat_num;
        /**
         * Null when the response carries no rows, so code that loops over it must check first.
         */
        private List<RowsBean> rows;

        public String getCat_title() {
            return cat_title;
        }

        public String getCat_num() {
            return cat_num;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * duration is in seconds. Serializable: RadioProgramsItem parcels it.
         */
        public static class RowsBean implements Serializable {
            /**
             * No serialVersionUID is declared, so the JVM derives one from the class shape;
             * adding, removing or retyping a field changes it, and a row serialized before such a
             * change can no longer be read back. Every field is a String or an int, so a row
             * serializes without extra work.
             */
            private int id;
            private String num;
            private String title;
            private String date;
            /**
             * An int count of seconds: 3725 is 1 h 2 min 5 s; anything that counts in milliseconds
             * needs it multiplied by 1000 first.
             */
            private int duration;
            /**
             * Address of the programme's audio; stored as given, so it may be null or empty.
             */
            private String music_url;
            private String cover;
            private String pic;
            /**
             * The four share_ fields are the text, link and picture used when the programme is
             * shared; like the other fields they are null when absent.
             */
            private String share_title;
            private String share_desc;
            private String share_url;
            private String share_image;

            public int getId() {
                return id;
            }

            /**
             * Each setter stores its argument as given, with no checks; passing null clears a
             * String field.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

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

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public String getMusic_url() {
                return music_url;
            }

            public void setMusic_url(String music_url) {
                this.music_url = music_url;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getShare_image() {
                return share_image;
            }

            public void setShare_image(String share_image) {
                this.share_image = share_image;
            }
        }
    }
}
