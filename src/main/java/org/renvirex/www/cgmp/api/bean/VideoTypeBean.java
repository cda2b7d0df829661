/*
 * Holds the list of video tabs as read-only values: status, message, an update number and a list
 * of tabs, each an id and a title.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Video tabs (avideo/category1).
 */
public class VideoTypeBean {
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
        /**
         * An int id here, while the radio tabs use long.
         */
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
