package org.renvirex.www.cgmp.entity;

/**
 * What the share sheet shares. Also stored as JSON (favourite extra3, intent extras), so the field
 * names must stay as they are.
 */
public class ShareEntity {
    private String title;
    private String desc;
    private String shareUrl;
    private String shareBitmapUrl;

    public ShareEntity() {
    }

    public ShareEntity(String title, String desc, String shareUrl, String shareBitmapUrl) {
        this.title = title;
        this.desc = desc;
        this.shareUrl = shareUrl;
        this.shareBitmapUrl = shareBitmapUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareBitmapUrl() {
        return shareBitmapUrl;
    }

    public void setShareBitmapUrl(String shareBitmapUrl) {
        this.shareBitmapUrl = shareBitmapUrl;
    }
}
