/*
 * Holds a channel's programme list as a status code, message and list of DataBean entries. Unlike
 * most beans here, each entry is mutable: title, status and the mp4 and vod URLs have setters, and
 * the app-side fields stay null or 0 until something sets them. starttime, endtime, type and
 * duration have no setters and stay as received.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Programme schedule of a live channel.
 */
public class LiveScheduleBean {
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

    /**
     * duration is in ms; m3u8Url, localUrl, startMillis and endMillis are set by the app.
     */
    public static class DataBean {
        private String title;
        private String type;
        private String starttime;
        private String endtime;
        /**
         * A long, so lengths beyond the int range fit.
         */
        private long duration;
        private String mp4_url;
        private String vod_url;
        /**
         * Has a setter, so a programme's status can be rewritten after loading.
         */
        private int status;
        /**
         * m3u8Url and localUrl start as null; reading them before a setter call yields null.
         */
        private String m3u8Url;
        private String localUrl;
        /**
         * startMillis and endMillis start at 0, so a 0 also shows up when the value was never set.
         */
        private long startMillis;
        private long endMillis;

        public String getTitle() {
            return title;
        }

        /**
         * Overwrites the received title in place; the original is not kept.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public long getDuration() {
            return duration;
        }

        public String getMp4_url() {
            return mp4_url;
        }

        public void setMp4_url(String mp4_url) {
            this.mp4_url = mp4_url;
        }

        public String getVod_url() {
            return vod_url;
        }

        public void setVod_url(String vod_url) {
            this.vod_url = vod_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getM3u8Url() {
            return m3u8Url;
        }

        public void setM3u8Url(String m3u8Url) {
            this.m3u8Url = m3u8Url;
        }

        public String getLocalUrl() {
            return localUrl;
        }

        public void setLocalUrl(String localUrl) {
            this.localUrl = localUrl;
        }

        public long getStartMillis() {
            return startMillis;
        }

        public void setStartMillis(long startMillis) {
            this.startMillis = startMillis;
        }

        public long getEndMillis() {
            return endMillis;
        }

        public void setEndMillis(long endMillis) {
            this.endMillis = endMillis;
        }
    }
}
