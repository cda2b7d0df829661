/*
 * A member's play history arrives as a status code, message and a list of DataBean groups, each
 * holding its own rows. A row describes one played item: ids, title, preview photo, play date,
 * position and duration, address, author, date, a num string and a play URL. Only getters exist,
 * so rows are read-only.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * A member's play history of one type (ambplayhistory/video_list).
 */
public class PlayHistoryBean {
    private int code;
    private String msg;
    /**
     * Rows sit two levels down: each element of data holds its own rows list, so the full history
     * may span several groups.
     */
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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int item_id;
            /**
             * A boxed Integer, unlike item_id, so a missing category stays null rather than 0;
             * unboxing it without a check throws NullPointerException.
             */
            private Integer cate_id;
            private String title;
            private String pre_photo;
            private String play_date;
            /**
             * play_position and duration are longs and default to 0 when absent, so a 0 also
             * appears for a play whose position was never sent.
             */
            private long play_position;
            private long duration;
            private String address;
            private String author;
            private String date;
            /**
             * Kept as a string rather than a number, so numeric use needs parsing first.
             */
            private String num;
            /**
             * May be null when absent; check before playing.
             */
            private String play_url;

            public int getItem_id() {
                return item_id;
            }

            public Integer getCate_id() {
                return cate_id;
            }

            public String getTitle() {
                return title;
            }

            public String getPre_photo() {
                return pre_photo;
            }

            public String getPlay_date() {
                return play_date;
            }

            public long getPlay_position() {
                return play_position;
            }

            public long getDuration() {
                return duration;
            }

            public String getAddress() {
                return address;
            }

            public String getAuthor() {
                return author;
            }

            public String getDate() {
                return date;
            }

            public String getNum() {
                return num;
            }

            public String getPlay_url() {
                return play_url;
            }
        }
    }
}
