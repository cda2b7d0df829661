/*
 * Status code and message around one DataBean whose int updatetime is its only payload.
 */
package org.renvirex.www.cgmp.api.bean;

/**
 * News update time (anews/news_updatetime); no caller reads it.
 */
public class NewsUpdateTimeBean {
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
        private int updatetime;

        public int getUpdatetime() {
            return updatetime;
        }
    }
}
