/*
 * Holds one playback source's name and url; toString returns the name, so widgets that show the
 * object show that name.
 */
package org.renvirex.www.cgmp.player.model;

/**
 * 一个播放源：清晰度名称和地址
 */
public class SwitchVideoModel {
    private String name;
    private String url;

    public SwitchVideoModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return name;
    }
}
