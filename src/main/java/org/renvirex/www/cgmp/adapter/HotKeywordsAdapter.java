/*
 * Binds hot-search keyword rows: each row shows the item's id as its rank number next to the
 * keyword, and the rank badge is styled by how high the rank is.
 */
package org.renvirex.www.cgmp.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.HotKeywordsBean;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class HotKeywordsAdapter extends BaseQuickAdapter<HotKeywordsBean.DataBean, BaseViewHolder> {



    public HotKeywordsAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HotKeywordsBean.DataBean dataBean) {

        // A null item only logs a warning and leaves the row as it was.
        if (dataBean == null) {
            LogCG.w("item is null");
            return;
        }

        // Example: id 3 gets the hot badge and id 4 the gray one; any id of zero or below also
        // takes the hot branch.
        if(dataBean.getId()<=3){
            baseViewHolder.setBackgroundRes(R.id.tv_keywords_index, R.drawable.bg_hot_square);
        }else{
            baseViewHolder.setBackgroundRes(R.id.tv_keywords_index, R.drawable.bg_gray_square);
        }
        baseViewHolder.setText(R.id.tv_keywords_index,String.valueOf(dataBean.getId()))
                .setText(R.id.tv_hot_keywords, dataBean.getKeywords());
    }


}
