/*
 * Picture tab response: status code, message, an int updatetime and a list of tabs, each with id,
 * title, music URL and type.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Picture tabs; type "album" lists albums.
 */
public class PictureTopTabBean {
    private int code;
    private String msg;
    private int updatetime;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * Set per tab, so each tab carries its own audio address, or null if the response omits
         * one.
         */
        private String music_url;
        /**
         * A plain string; comparing it with a tab kind is left to callers.
         */
        private String type;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMusic_url() {
            return music_url;
        }

        public String getType() {
            return type;
        }
    }
}
