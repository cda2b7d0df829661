/*
 * Holds the reply to the device open log: a numeric code, a message and a list of DataBean
 * records. There are no setters and no constructor with arguments, so the fields can only be
 * filled by reflection; until then code is 0 and the other fields are null.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

import java.util.List;

/**
 * Answer to the device open log (aapp/app_open_log); only logged.
 */
public class PhoneParamsAckBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stays null when nothing filled the list, so callers must check before iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * One device record. It repeats the PhoneParamsBean fields except v and version_name, and adds
     * id, ip and create_time.
     */
    public static class DataBean {
        private int id;
        private String client;
        private String version_code;
        private String cpu;
        private String create_time;
        private String equipment_type;
        private String equipment_version;
        private String ip;
        private String mac;
        private String rom;

        public int getId() {
            return id;
        }

        public String getClient() {
            return client;
        }

        public String getVersion_code() {
            return version_code;
        }

        public String getCpu() {
            return cpu;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getEquipment_type() {
            return equipment_type;
        }

        public String getEquipment_version() {
            return equipment_version;
        }

        public String getIp() {
            return ip;
        }

        public String getMac() {
            return mac;
        }

        public String getRom() {
            return rom;
        }
    }
}
