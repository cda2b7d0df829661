/*
 * Binds home-screen entries into rows of the given layout, each row showing the entry's title text
 * and its image resource.
 */
package org.renvirex.www.cgmp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.HomeItem;

public class IndexAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {



    public IndexAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }

    public IndexAdapter(int layoutResId) {
        // BaseQuickAdapter treats null data as an empty list, so items can be supplied later.
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeItem homeItem) {
        baseViewHolder.setText(R.id.home_item_title, homeItem.getTitle())
                .setImageResource(R.id.home_item_img, homeItem.getImgResource());

    }

}
