/*
 * Full favourites response: status code, message and one DataBean holding list_count and the rows.
 * Each row keeps a long id, an int related_id, a long userid, a type string, title, url, both a
 * string date and a long adddate, and three extra strings.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * All favourites of a member (afavorite/favorite_list_all/).
 */
public class FavoriteListAllBean {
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
         * Stored apart from rows, so it can disagree with rows.size(); nothing here checks the two
         * against each other.
         */
        private int list_count;
        private List<RowsBean> rows;

        public int getList_count() {
            return list_count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * A long like FavoriteAddBean's id, whereas related_id is an int.
             */
            private long id;
            private int related_id;
            private String type;
            private String title;
            private String url;
            private String date;
            /**
             * adddate is a long and date a string; both are kept as received and nothing here
             * converts one into the other.
             */
            private long adddate;
            private long userid;
            /**
             * extra1 to extra3 are plain strings with no fixed meaning in this class.
             */
            private String extra1;
            private String extra2;
            private String extra3;

            public long getId() {
                return id;
            }

            public int getRelated_id() {
                return related_id;
            }

            public String getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getDate() {
                return date;
            }

            public long getAdddate() {
                return adddate;
            }

            public long getUserid() {
                return userid;
            }

            public String getExtra1() {
                return extra1;
            }

            public String getExtra2() {
                return extra2;
            }

            public String getExtra3() {
                return extra3;
            }
        }
    }
}
