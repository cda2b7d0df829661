/*
 * Wraps one video category for a grid driven by a multi-type adapter, and works out from the item
 * type how many grid columns the row spans. A header spans 2 and a normal item spans 1. Any other
 * type keeps the default of 1.
 */
package org.renvirex.www.cgmp.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.renvirex.www.cgmp.api.bean.VideoCategoryListBean;

public class VideoCategoryMultipleItem implements MultiItemEntity {
    @NewsItemType
    private int itemType;
    private int spanSize = 1;
    private VideoCategoryListBean.DataBean mCategoryBean;

    /**
     * Retained only in source, so this marker has no effect at run time and does not restrict
     * which ints are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NewsItemType {
    }

    public static final int ITEM_TYPE_NORMAL = 1;
    public static final int ITEM_TYPE_HEADER = 2;

    public VideoCategoryMultipleItem(@NewsItemType int itemType, VideoCategoryListBean.DataBean mCategoryBean) {
        this.itemType = itemType;
        this.mCategoryBean = mCategoryBean;
        if (itemType == ITEM_TYPE_HEADER) {
            spanSize = 2;
        } else if (itemType == ITEM_TYPE_NORMAL) {
            spanSize = 1;
        }
    }

    public VideoCategoryListBean.DataBean getCategoryBean() {
        return mCategoryBean;
    }

    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changes only the type and leaves spanSize as the constructor computed it, so switching a
     * normal item to a header keeps its span at 1.
     */
    public void setItemType(@NewsItemType int itemType) {
        this.itemType = itemType;
    }
}
