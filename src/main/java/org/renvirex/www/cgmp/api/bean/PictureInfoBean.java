/*
 * Photo list response: status code, message and one DataBean page with category title, total
 * count, page count and rows. Each row offers three image addresses, pic_url, pic_big_url and
 * pic_down_url, plus title, date and four share fields, and nothing here picks among them.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Photos of a category or album (aphoto/photolist).
 */
public class PictureInfoBean {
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
        /**
         * total_count and pages are independent ints; nothing here computes one from the other.
         */
        private int total_count;
        private int pages;
        /**
         * Null unless the response supplied rows.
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
            private String title;
            private String date;
            /**
             * Three separate address strings for one photo; they may differ or match, and this
             * class does not check which.
             */
            private String pic_url;
            private String pic_big_url;
            private String pic_down_url;
            /**
             * Share fields are kept apart from the display title and image addresses.
             */
            private String share_title;
            private String share_desc;
            private String share_url;
            private String share_image;

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getPic_big_url() {
                return pic_big_url;
            }

            public String getPic_down_url() {
                return pic_down_url;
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
        }
    }
}
