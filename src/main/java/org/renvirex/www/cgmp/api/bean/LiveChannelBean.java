/*
 * Live channel list: status code, message and a flat list of channels, each with title, type,
 * live, cut and schedule URLs, a logo and an int update_time, all read-only.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Live channels; a channel's id in the app is its list index.
 */
public class LiveChannelBean {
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
        private String title;
        private String type;
        private String live_url;
        private String cut_url;
        /**
         * Spelled scedule_url here and in its getter; code that looks for a schedule spelling will
         * not find it.
         */
        private String scedule_url;
        private String channel_logo;
        /**
         * An int, unlike the long duration in LiveScheduleBean.
         */
        private int update_time;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getCut_url() {
            return cut_url;
        }

        public String getScedule_url() {
            return scedule_url;
        }

        public String getChannel_logo() {
            return channel_logo;
        }

        public int getUpdate_time() {
            return update_time;
        }
    }
}
