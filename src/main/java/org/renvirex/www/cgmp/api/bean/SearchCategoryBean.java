/*
 * Holds the list of search tabs as read-only values: status, message and a list of tabs.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Search tabs (anews/search_category).
 */
public class SearchCategoryBean {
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
        /**
         * model is the tab's key as text, and modelname is the label shown for it.
         */
        private String model;
        private String modelname;

        public String getModel() {
            return model;
        }

        public String getModelname() {
            return modelname;
        }
    }
}
