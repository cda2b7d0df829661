/*
 * Category list response: status code, message and a DataBean whose rows pair an int id with a
 * title; getters only.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Essence categories; a row id is the "key" filter.
 */
public class EssenceCategoryBean {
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
        /**
         * Null unless the response supplied rows.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * An int that defaults to 0 when absent, so a row missing its id reads as 0.
             */
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
