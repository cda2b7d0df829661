/*
 * Binds FavoriteItem entries to a row layout chosen by the caller. Each row shows the stored
 * title, date and cover image and, while selection mode is on, a selected or unselected mark.
 */
package org.renvirex.www.cgmp.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.FavoriteItem;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class FavoriteListAdapter extends BaseQuickAdapter<FavoriteItem, BaseViewHolder> {

    public FavoriteListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteItem item) {
        // A null item only logs a warning and returns, so the row keeps whatever content it last
        // held.
        if (item == null) {
            LogCG.w("item is null");
            return;
        } else {
            helper.setText(R.id.favorite_list_title, item.getFavoriteTable().getTitle())
                    .setText(R.id.favorite_list_date, item.getFavoriteTable().getDate());

            ImageView ivCover = helper.itemView.findViewById(R.id.favorite_list_img);
            // The cover address comes from the extra1 column of the favorite record; Glide shows
            // the placeholder both while loading and on error, and fades the image in.
            String extra1 = item.getFavoriteTable().getExtra1();
            Glide.with(mContext)
                    .load(extra1)
                    .centerCrop()
                    .placeholder(R.drawable.img_video_play_placeholder)
                    .error(R.drawable.img_video_play_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .crossFade()
                    .into(ivCover);

            // When selection is visible the icon reflects the selected flag; otherwise setGone
            // with false hides it as GONE, so it takes no layout space.
            if (item.isSelectedVisible()) {
                helper.setVisible(R.id.select_icon, true);
                if (item.isSelected())
                    helper.setImageResource(R.id.select_icon, R.drawable.vector_icon_selected);
                else
                    helper.setImageResource(R.id.select_icon, R.drawable.vector_ic_complete);
            } else {
                helper.setGone(R.id.select_icon, false);
            }

        }
    }
}
