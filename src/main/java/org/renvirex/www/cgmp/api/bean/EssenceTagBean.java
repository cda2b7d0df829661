/*
 * Tag list response: status code, message and a DataBean whose rows carry only a title each, with
 * no id field.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Essence tags; row 0 means "no tag filter".
 */
public class EssenceTagBean {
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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {
            /**
             * With no id, a tag can only be told apart by its text or its index in rows.
             */
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
