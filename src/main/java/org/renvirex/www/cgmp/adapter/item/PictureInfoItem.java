/*
 * Wraps one picture row for a multi-type list adapter, and getItemType reports whether the row is
 * a header or a normal entry so the adapter can choose its layout.
 */
package org.renvirex.www.cgmp.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.renvirex.www.cgmp.api.bean.PictureInfoBean;

public class PictureInfoItem implements MultiItemEntity {
    /**
     * The two type values meant for the constructor and setItemType; neither method checks its
     * argument, so any other int is stored unchanged.
     */
    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_NORMAL = 1;
    public int itemType;
    private PictureInfoBean.DataBean.RowsBean bean;

    public PictureInfoItem(int itemType, PictureInfoBean.DataBean.RowsBean bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    public PictureInfoBean.DataBean.RowsBean getBean() {
        return bean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
