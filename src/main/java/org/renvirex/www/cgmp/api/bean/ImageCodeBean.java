/*
 * Captcha response: status code, message and one DataBean with an image URL, an sid and a key.
 */
package org.renvirex.www.cgmp.api.bean;

/**
 * Image captcha to show before an SMS code is sent.
 */
public class ImageCodeBean {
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
        private String captcha_image_url;
        /**
         * sid and key are plain strings; nothing in this class relates them to the image URL.
         */
        private String sid;
        private String key;

        public String getCaptcha_image_url() {
            return captcha_image_url;
        }

        public String getSid() {
            return sid;
        }

        public String getKey() {
            return key;
        }
    }
}
