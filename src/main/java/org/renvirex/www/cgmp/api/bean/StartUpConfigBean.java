/*
 * Holds the start-up configuration as read-only nested values. The data list carries blocks with
 * four parts: splash images, guide images, the about page (header, content, sub-content and footer
 * lists) and the help list of title and link pairs. Each part with images or about text has its
 * own update_time. Because the whole tree has getters only, a cached copy can be turned back into
 * the same objects by a JSON mapper, and any key missing from that text comes back as 0 or null.
 */
package org.renvirex.www.cgmp.api.bean;

import java.util.List;

/**
 * Start-up config: splash and guide images, about and help pages. Also cached as JSON.
 */
public class StartUpConfigBean {
    private int code;
    private String msg;
    /**
     * Null or empty when nothing was sent, so readers must check before taking the first block.
     */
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
         * Each of the four parts may be null on its own when its key is absent, so each getter's
         * result needs its own check.
         */
        private StartupPicBean startup_pic;
        private GuidePicBean guide_pic;
        private AboutBean about;
        private HelpBean help;

        public StartupPicBean getStartup_pic() {
            return startup_pic;
        }

        public GuidePicBean getGuide_pic() {
            return guide_pic;
        }

        public AboutBean getAbout() {
            return about;
        }

        public HelpBean getHelp() {
            return help;
        }

        public static class StartupPicBean {
            /**
             * An int per part, so the splash, guide and about sections can each be compared
             * against a stored copy and refreshed separately; absent, it reads 0.
             */
            private int update_time;
            private List<ImageBean> image;

            public int getUpdate_time() {
                return update_time;
            }

            public List<ImageBean> getImage() {
                return image;
            }

            /**
             * ImageBean and ImageBeanX have the same single field but are separate classes, so a
             * list of one cannot be assigned to the other's type.
             */
            public static class ImageBean {
                private String image;

                public String getImage() {
                    return image;
                }
            }
        }

        public static class GuidePicBean {
            private int update_time;
            private List<ImageBeanX> image;

            public int getUpdate_time() {
                return update_time;
            }

            public List<ImageBeanX> getImage() {
                return image;
            }

            public static class ImageBeanX {
                private String image;

                public String getImage() {
                    return image;
                }
            }
        }

        public static class AboutBean {
            private int update_time;
            /**
             * The about page is four lists of small beans; each list may be null or empty, and
             * code that draws it should skip a missing list rather than index into it.
             */
            private List<HeaderBean> header;
            private List<ContentBean> content;
            /**
             * Each sub-content entry only has a footer title.
             */
            private List<SubContentBean> sub_content;
            private List<FooterBean> footer;

            public int getUpdate_time() {
                return update_time;
            }

            public List<HeaderBean> getHeader() {
                return header;
            }

            public List<ContentBean> getContent() {
                return content;
            }

            public List<SubContentBean> getSub_content() {
                return sub_content;
            }

            public List<FooterBean> getFooter() {
                return footer;
            }

            public static class HeaderBean {
                private String title;

                public String getTitle() {
                    return title;
                }
            }

            public static class ContentBean {
                private String title;
                private String sub_title;
                private String logo;
                private String qr_code;
                private String website;

                public String getTitle() {
                    return title;
                }

                public String getSub_title() {
                    return sub_title;
                }

                public String getLogo() {
                    return logo;
                }

                public String getQr_code() {
                    return qr_code;
                }

                public String getWebsite() {
                    return website;
                }
            }

            public static class SubContentBean {
                private String footer_title;

                public String getFooter_title() {
                    return footer_title;
                }
            }

            public static class FooterBean {
                private String copyright;

                public String getCopyright() {
                    return copyright;
                }
            }
        }

        public static class HelpBean {
            /**
             * Unlike the other parts, help has no update_time, so nothing here tells whether it
             * changed.
             */
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String title;
                /**
                 * The address stays as plain text and is not parsed here.
                 */
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
