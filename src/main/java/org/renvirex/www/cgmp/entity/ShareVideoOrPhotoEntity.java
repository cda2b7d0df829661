/*
 * Mutable bean collecting what a share needs: two short codes for entity type and share route,
 * plus url, title, image url and description. With no constructor of its own, every string starts
 * null and both shorts start at 0, so callers must set each field they rely on.
 */
package org.renvirex.www.cgmp.entity;

/**
 * ShareVideoOrPhotoEntity
 */
public class ShareVideoOrPhotoEntity {
    private short entityType; //分享实体类型
    private short shareType; //分享途径
    private String url;
    private String title;
    private String shareBitmapUrl;
    private String description;

    public short getEntityType() {
        return entityType;
    }

    public void setEntityType(short entityType) {
        this.entityType = entityType;
    }

    public short getShareType() {
        return shareType;
    }

    public void setShareType(short shareType) {
        this.shareType = shareType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShareBitmapUrl() {
        return shareBitmapUrl;
    }

    public void setShareBitmapUrl(String shareBitmapUrl) {
        this.shareBitmapUrl = shareBitmapUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
