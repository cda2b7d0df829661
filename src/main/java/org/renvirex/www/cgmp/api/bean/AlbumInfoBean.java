/*
 * Wraps an album list as a status code and message around one DataBean page, whose rows give each
 * album's id, title and cover. Only getters exist, so the object is read-only once built.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Albums of a picture category (aphoto/albumlist).
 */
public class AlbumInfoBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cate_title;
        private int total_count;
        /**
         * pages and total_count are separate ints; nothing here derives one from the other.
         */
        private int pages;
        /**
         * Not initialized here, so it stays null unless the response supplied rows; check before
         * iterating.
         */
        private List<RowsBean> rows;

        public String getCate_title() {
            return cate_title;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getPages() {
            return pages;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int id;
            private String title;
            private String cover;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
