/*
 * Holds one radio-category response as read-only values: a status code and message, then a list of
 * pages, each with its paging numbers and a list of album rows. No field has a setter, so every
 * value stays at its Java default (0 or null) unless it is filled by reflection, for example by a
 * JSON mapper.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Albums of a radio category; code is a String here.
 */
public class RadioCategoryBean {
    /**
     * Being a String, it must be compared with equals, not with ==, and a missing code reads as
     * null rather than 0.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int curr_page;
        private int pages;
        private List<RowsBean> rows;

        public int getCurr_page() {
            return curr_page;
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
            private String date;
            private String desc;
            private String pre_picture;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getDesc() {
                return desc;
            }

            public String getPre_picture() {
                return pre_picture;
            }
        }
    }
}
