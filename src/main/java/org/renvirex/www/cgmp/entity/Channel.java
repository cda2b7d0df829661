/*
 * Holds one channel entry for a multi-type list. getItemType gives the adapter the itemType set at
 * construction or by setItemType. The title, numeric code and one of two extra strings travel with
 * it, and being Serializable it can go through Java serialization.
 */
package org.renvirex.www.cgmp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Channel
 */
public class Channel implements MultiItemEntity, Serializable {

    /**
     * Candidate values for itemType; nothing in this class checks that itemType is one of them.
     */
    public static final int TYPE_MY = 1;
    public static final int TYPE_OTHER = 2;
    public static final int TYPE_MY_CHANNEL = 3;
    public static final int TYPE_OTHER_CHANNEL = 4;

    public String mTitle;// 标题
    protected int itemType;
    private int mTitleCode;
    private String mTabType;

    String strChannelDetailInfo;

    /**
     * Sets the detail string and leaves mTabType null.
     */
    public Channel(int itemType, String title, int titleCode, String strChannelDetailInfo) {
        super();
        this.mTitle = title;
        this.itemType = itemType;
        this.mTitleCode = titleCode;
        this.strChannelDetailInfo = strChannelDetailInfo;
    }

    /**
     * Sets the tab type and leaves strChannelDetailInfo null; neither field has a setter, so the
     * constructor chosen fixes which one is present.
     */
    public Channel(int itemType, String title, String tabType, int titleCode) {
        super();
        this.mTitle = title;
        this.itemType = itemType;
        this.mTitleCode = titleCode;
        this.mTabType = tabType;
    }

    //getter和setter

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTitleCode() {
        return mTitleCode;
    }

    public void setTitleCode(int titleCode) {
        this.mTitleCode = titleCode;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getStrChannelDetailInfo() {
        return strChannelDetailInfo;
    }

    public String getTabType() {
        return mTabType;
    }
}
