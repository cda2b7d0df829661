/*
 * Holds one device report: v, client, rom, cpu, mac, equipment type and version, and version name
 * and code. All nine strings are fixed by the constructor, and the class has no getters or
 * setters.
 */
package org.renvirex.www.cgmp.api.bean.post_params;

/**
 * Device open log (aapp/app_open_log).
 */
public class PhoneParamsBean {
    private String v;
    private String client;
    private String rom;
    private String cpu;
    private String mac;
    private String equipment_type;
    private String equipment_version;
    private String version_name;
    private String version_code;

    /**
     * Arguments are positional and must follow the field order, because every swap still compiles.
     */
    public PhoneParamsBean(String v, String client, String rom, String cpu, String mac, String equipment_type, String equipment_version, String version_name, String version_code) {
        this.v = v;
        this.client = client;
        this.rom = rom;
        this.cpu = cpu;
        this.mac = mac;
        this.equipment_type = equipment_type;
        this.equipment_version = equipment_version;
        this.version_name = version_name;
        this.version_code = version_code;
    }
}
