/*
 * Holds all episodes of one series: status, message and a single data object with the series id,
 * number and title, paging counts and the episode rows. Each row carries its number, text, three
 * stream addresses, a checksum, a picture and share fields.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * All episodes of a series (avideo/infolist).
 */
public class VideoEpisodeListBean {
    private int code;
    private String msg;
    /**
     * One object, not a list as in the other beans.
     */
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
        private int cat_id;
        private String cat_num;
        private String cat_title;
        /**
         * pages, pagesize and total_count are taken as sent; total_count 45 with pagesize 20 would
         * fit on 3 pages, but nothing here checks that pages matches.
         */
        private int pages;
        private int pagesize;
        private int total_count;
        private List<RowsBean> rows;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_num() {
            return cat_num;
        }

        public String getCat_title() {
            return cat_title;
        }

        public int getPages() {
            return pages;
        }

        public int getPagesize() {
            return pagesize;
        }

        public int getTotal_count() {
            return total_count;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            private int id;
            /**
             * episode is an int, while num is its text form, so sorting should use episode: as
             * text "10" comes before "9".
             */
            private int episode;
            private String num;
            private String title;
            private String date;
            private String address;
            private String author;
            /**
             * Three separate addresses for the same episode; any of them may be null or empty, so
             * a player should try the next when one is missing.
             */
            private String mp4_url;
            private String vod_url;
            private String m3u8_url;
            /**
             * Kept as text; nothing here computes or compares it.
             */
            private String md5;
            private String pre_picture;
            private String share_title;
            private String share_desc;
            private String share_url;
            private String share_image;

            public int getId() {
                return id;
            }

            public int getEpisode() {
                return episode;
            }

            public String getNum() {
                return num;
            }

            public String getTitle() {
                return title;
            }

            public String getDate() {
                return date;
            }

            public String getAddress() {
                return address;
            }

            public String getAuthor() {
                return author;
            }

            public String getMp4_url() {
                return mp4_url;
            }

            public String getVod_url() {
                return vod_url;
            }

            public String getM3u8_url() {
                return m3u8_url;
            }

            public String getMd5() {
                return md5;
            }

            public String getPre_picture() {
                return pre_picture;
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
