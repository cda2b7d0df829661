/*
 * Wraps one album row for a multi-type list adapter, whose getItemType returns the type given at
 * construction so the adapter can pick a layout. The type field is public, so it can also be
 * changed directly.
 */
package org.renvirex.www.cgmp.adapter.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import org.renvirex.www.cgmp.api.bean.AlbumInfoBean;

public class PicAlbumItem implements MultiItemEntity {
    public int itemType;
    private AlbumInfoBean.DataBean.RowsBean bean;

    public PicAlbumItem(int itemType, AlbumInfoBean.DataBean.RowsBean bean) {
        this.itemType = itemType;
        this.bean = bean;
    }

    public AlbumInfoBean.DataBean.RowsBean getBean() {
        return bean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
