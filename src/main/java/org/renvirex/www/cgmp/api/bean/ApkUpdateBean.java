/*
 * Wraps the newest-version answer: status code and message plus one DataBean with an int version
 * code, a display name and a download URL, all read-only.
 */
package org.renvirex.www.cgmp.api.bean;

/**
 * Latest app version (aversion/check).
 */
public class ApkUpdateBean {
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
         * An int, so it can be compared numerically with the installed version code without
         * parsing version_name.
         */
        private int version_code;
        private String version_name;
        private String download_url;

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getDownload_url() {
            return download_url;
        }
    }
}
