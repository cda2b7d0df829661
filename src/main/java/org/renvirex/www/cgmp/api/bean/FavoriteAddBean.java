package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Result of adding one favourite; id is the server's favourite id.
 */
public class FavoriteAddBean {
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
        private long id;

        public long getId() {
            return id;
        }
    }
}
