/*
 * Paged favourites response nested three levels deep: the envelope, a DataBeanX with list_count
 * and rows, and per row an id, a type and a DataBean with title and url.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Paged favourites (afavorite/favorite_list/); no caller reads it.
 */
public class FavoriteListBean {
    private int code;
    private String msg;
    /**
     * The payload class is DataBeanX because each row already nests its own DataBean; the two are
     * distinct types.
     */
    private DataBeanX data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int list_count;
        private List<RowsBean> rows;

        public int getList_count() {
            return list_count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private long id;
            private String type;
            /**
             * title and url live in this nested object, unlike FavoriteListAllBean rows, where
             * they sit on the row itself.
             */
            private DataBean data;

            public long getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public DataBean getData() {
                return data;
            }

            public static class DataBean {
                private String title;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
