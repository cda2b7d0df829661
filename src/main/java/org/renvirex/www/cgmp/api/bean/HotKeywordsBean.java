/*
 * Hot-keyword response: status code, message and a flat list of entries pairing an int id with a
 * keywords string.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Hot search keywords; id is the rank.
 */
public class HotKeywordsBean {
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
        private int id;
        /**
         * One string per entry, held as received without splitting.
         */
        private String keywords;

        public int getId() {
            return id;
        }

        public String getKeywords() {
            return keywords;
        }
    }
}
