/*
 * Essence article page: status code, message and one DataBean with a page count and rows. Each row
 * holds display text, cover, article URL, category name, a string input_time, four share fields
 * and a favorite flag. favorite is the only field with a setter, so it alone can change after the
 * object is built.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * One page of essence articles (api/v2/essence/infolist).
 */
public class EssenceInfoBean {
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
        /**
         * Counts pages, not rows; comparing a requested page number with it tells whether more
         * remain, for example page 4 against a pages value of 3.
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
            private String cover;
            private String article_url;
            private String cate_name;
            /**
             * Kept as a raw string; any date parsing happens outside this class.
             */
            private String input_time;
            /**
             * The share fields are separate from title, description and cover, so a shared entry
             * can differ from the one shown.
             */
            private String share_title;
            private String share_desc;
            private String share_url;
            private String share_image;
            private boolean favorite;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getCover() {
                return cover;
            }

            public String getArticle_url() {
                return article_url;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getInput_time() {
                return input_time;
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

            public boolean isFavorite() {
                return favorite;
            }

            /**
             * Changes only this in-memory row; nothing here sends the new state anywhere.
             */
            public void setFavorite(boolean favorite) {
                this.favorite = favorite;
            }
        }
    }
}
