/*
 * Holds the list of subjects as read-only values: status, message and a list of page blocks, each
 * with a page count and subject rows carrying text, picture, link and share fields.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Subjects (aSpecial/index).
 */
public class SubjectInfoBean {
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
         * Only the page count is sent; there is no current page, so the caller must track which
         * page it asked for.
         */
        private int pages;
        private List<RowsBean> rows;

        public int getPages() {
            return pages;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int id;
            private String title;
            private String description;
            /**
             * Picture address kept as text; null when absent.
             */
            private String pre_picture;
            /**
             * Text here, while other beans use an int update_time, so it cannot be compared as a
             * number without parsing.
             */
            private String update_time;
            /**
             * Page address of the subject, kept as plain text.
             */
            private String url;
            /**
             * The four share_ fields give the title, text, link and picture used when the subject
             * is shared.
             */
            private String share_title;
            private String share_desc;
            private String share_url;
            private String share_image;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getPre_picture() {
                return pre_picture;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getUrl() {
                return url;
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
