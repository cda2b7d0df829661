/*
 * Holds one page of search results as read-only values: status and message, then a list of page
 * blocks, each with paging counts and result rows. Each row carries its ids, a model name, display
 * text, a link and share fields. Nothing has a setter, so missing keys leave 0 or null.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * One page of search results.
 */
public class SearchResultBean {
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
        /**
         * The paging numbers are taken as sent; nothing here checks that curr_page lies within
         * pages or that total_records matches the number of rows.
         */
        private int pages;
        private int curr_page;
        private int total_records;
        private List<RowsBean> rows;

        public int getPages() {
            return pages;
        }

        public int getCurr_page() {
            return curr_page;
        }

        public int getTotal_records() {
            return total_records;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * item_id and cate_id are ints and read 0 when the response leaves them out, so 0
             * cannot be told apart from a missing id.
             */
            private int item_id;
            private int cate_id;
            private String model;
            private String title;
            private String cover;
            private String desc;
            /**
             * url and browser are plain text, stored without any parsing, so a malformed address
             * is only noticed by whatever opens it.
             */
            private String url;
            private String browser;
            /**
             * The share_ fields give the title, text, link and picture used when this result is
             * shared.
             */
            private String share_title;
            private String share_desc;
            private String share_url;
            private String share_image;

            public int getItem_id() {
                return item_id;
            }

            public int getCate_id() {
                return cate_id;
            }

            public String getModel() {
                return model;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getDesc() {
                return desc;
            }

            public String getUrl() {
                return url;
            }

            public String getBrowser() {
                return browser;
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
