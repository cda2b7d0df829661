/*
 * Upload result for many favourites: status code, message and a list of entries, each pairing a
 * long server id with related_id, type and userid.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Result of uploading local favourites, one entry per item.
 */
public class FavoriteAddManyBean {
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
         * id is a long while related_id is an int, so the two are separate numbers and not
         * interchangeable without conversion.
         */
        private long id;
        private int related_id;
        private String type;
        private long userid;

        public long getId() {
            return id;
        }

        public int getRelated_id() {
            return related_id;
        }

        public String getType() {
            return type;
        }

        public long getUserid() {
            return userid;
        }
    }
}
