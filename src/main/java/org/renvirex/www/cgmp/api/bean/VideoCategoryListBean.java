/*
 * Holds the list of series for one video tab: status, message and entries each with an id, a
 * title, two counts as text and a picture.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Series of a video tab (avideo/category2).
 */
public class VideoCategoryListBean {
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
        private int id;
        private String title;
        /**
         * num and total are Strings, so they need parsing before any comparison; comparing them as
         * text puts "10" before "9".
         */
        private String num;
        private String total;
        private String pre_picture;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNum() {
            return num;
        }

        public String getTotal() {
            return total;
        }

        public String getPre_picture() {
            return pre_picture;
        }
    }
}
