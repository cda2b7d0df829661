/*
 * News tab response: status code, message, an int updatetime and a list of tabs, each with id,
 * model and tab title.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * News tabs; a new updatetime wipes the stored tabs.
 */
public class NewsTopTabBean {
    private int code;
    private String msg;
    /**
     * Sits on the envelope beside code, not inside data, so there is one value per response rather
     * than per tab.
     */
    private int updatetime;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String model;
        /**
         * Named tab_title here, whereas other beans in this package use title.
         */
        private String tab_title;

        public int getId() {
            return id;
        }

        public String getModel() {
            return model;
        }

        public String getTab_title() {
            return tab_title;
        }
    }
}
