/*
 * Sectioned list adapter for FavoriteSection entries: header rows show the section's header text
 * in the play_history_head view, and ordinary rows are passed to convert, which sets nothing on
 * them.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.entity.FavoriteSection;

public class FavoriteAdapter extends BaseSectionQuickAdapter<FavoriteSection, BaseViewHolder> {
    public FavoriteAdapter(Context context, int layoutSectionResId,
                           int layoutResId, List data) {
        // Header rows inflate layoutSectionResId and ordinary rows inflate layoutResId.
        super(layoutSectionResId, layoutResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, FavoriteSection item) {
        helper.setText(R.id.play_history_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteSection item) {

    }
}
