/*
 * Holds the request fields for deleting play-history items: member_id, token, type, a list of
 * ItemId objects, client and v. The class has only setters, so callers fill it field by field, and
 * any field that is never set stays at null or 0.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

import java.util.List;

/**
 * Deletes play-history items of one type.
 */
public class DeletePlayHistoryBean {
    private int member_id;
    private String token;
    private String type;
    /**
     * Each id sits in its own ItemId object rather than as a bare number, so a list of two ids
     * holds two objects with one id field each.
     */
    private List<ItemId> item_ids;
    private String client;
    private String v;

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setItem_ids(List<ItemId> item_ids) {
        this.item_ids = item_ids;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setV(String v) {
        this.v = v;
    }

    public static class ItemId {
        private long id;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }
    }
}
