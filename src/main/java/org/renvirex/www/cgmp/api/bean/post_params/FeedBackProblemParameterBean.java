/*
 * Holds a feedback report: device details (equipment type and version, rom, cpu, mac), the content
 * and contact, an image, and the app's version name and code. All eleven strings are set once by
 * the constructor in field order, so swapping two arguments still compiles but stores wrong
 * values.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Feedback (aapp/feedback); img is a data URI.
 */
public class FeedBackProblemParameterBean {
    private String title;
    private String equipment_type;
    private String equipment_version;
    private String rom;
    private String cpu;
    private String mac;
    private String content;
    private String contact;
    private String img;
    private String version_name;
    private String version_code;

    public FeedBackProblemParameterBean(String title, String equipment_type, String equipment_version, String rom, String cpu, String mac, String content, String contact, String img, String version_name, String version_code) {
        this.title = title;
        this.equipment_type = equipment_type;
        this.equipment_version = equipment_version;
        this.rom = rom;
        this.cpu = cpu;
        this.mac = mac;
        this.content = content;
        this.contact = contact;
        this.img = img;
        this.version_name = version_name;
        this.version_code = version_code;
    }
}
