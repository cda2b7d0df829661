/*
 * Builds the body for uploading play positions. It does not extend BaseBodyParametersBean, so
 * client and v stay null unless the caller sets them, unlike the other request beans. The outer
 * fields have setters but no getters, so they are read only by reflection when the body is
 * serialized.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Uploads play positions; infos is the JSON text of an InfosBean list.
 */
public class AddPlayHistoryBean {
    /**
     * An int here, while other request beans take a Long member_id, so a long id must be narrowed
     * to fit.
     */
    private int member_id;
    private String token;
    private String type;
    private String infos;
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

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setV(String v) {
        this.v = v;
    }

    /**
     * One played item: play_date is "yyyy-MM-dd HH:mm:ss", play_position in ms.
     */
    public static class InfosBean {
        /**
         * item_id has a getter, while the other two fields are only written, so outside code can
         * read just the id.
         */
        private long item_id;
        private String play_date;
        private long play_position;

        /**
         * An empty constructor lets a reflective mapper create the object; the fields then stay 0
         * or null until set.
         */
        public InfosBean() {
        }

        public InfosBean(long item_id, String play_date, long play_position) {
            this.item_id = item_id;
            this.play_date = play_date;
            this.play_position = play_position;
        }

        public long getItem_id() {
            return item_id;
        }

        public void setItem_id(long item_id) {
            this.item_id = item_id;
        }

        public void setPlay_date(String play_date) {
            this.play_date = play_date;
        }

        public void setPlay_position(long play_position) {
            this.play_position = play_position;
        }
    }
}
