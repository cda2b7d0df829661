/*
 * Holds the server-time response as read-only values: status, message and one time object.
 */
package org.renvirex.www.cgmp.api.bean;

/**
 * Server time (aversion/server_info).
 */
public class ServerDateBean {
    private int code;
    private String msg;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * timestamp in seconds; time is "yyyy-MM-dd HH:mm:ss" GMT+8.
     */
    public static class DataEntity {
        /**
         * A long of seconds; multiply by 1000L, not 1000, before handing it to millisecond APIs,
         * so the product is computed in long.
         */
        private long timestamp;
        private String time;

        public long getTimestamp() {
            return timestamp;
        }

        public String getTime() {
            return time;
        }
    }
}
