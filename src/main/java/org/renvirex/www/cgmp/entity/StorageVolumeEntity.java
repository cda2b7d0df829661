package org.renvirex.www.cgmp.entity;

/**
 * A storage volume offered as download location; type 100 is the built-in card, 101 a mounted one.
 */
public class StorageVolumeEntity {
    private int type;
    private String basePath;
    private String relativePath;
    private boolean chosen;

    public StorageVolumeEntity(int type, String basePath, String relativePath, boolean chosen) {
        this.type = type;
        this.basePath = basePath;
        this.relativePath = relativePath;
        this.chosen = chosen;
    }

    public int getType() {
        return type;
    }

    public String getBasePath() {
        return basePath;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }
}
