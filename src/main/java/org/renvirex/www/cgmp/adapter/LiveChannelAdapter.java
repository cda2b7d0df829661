/*
 * Binds live channel rows: each row shows the channel title and a Glide-loaded logo. The channel
 * marked as playing gets a highlighted container background.
 */
package org.renvirex.www.cgmp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.LiveChannelItem;

public class LiveChannelAdapter extends BaseQuickAdapter<LiveChannelItem, BaseViewHolder> {


    public LiveChannelAdapter(int layoutResId, List data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, LiveChannelItem item) {
        // Both branches set a color because rows are recycled; without the else branch, a reused
        // row would keep the highlight of a channel that was playing earlier.
        if (item.isPlaying()) {
            helper.setBackgroundColor(R.id.fl_chn_container, mContext.getResources().getColor(R.color.channel_selected));
        } else {
            helper.setBackgroundColor(R.id.fl_chn_container, mContext.getResources().getColor(R.color.transparent));
        }
        helper.setText(R.id.live_item_text, item.getDataBean().getTitle());
        ImageView channel_logo_view = (ImageView) helper.itemView.findViewById(R.id.live_item_img);

        // Logos bypass Glide's disk cache, so they may be fetched again on each bind.
        Glide.with(mContext).load(item.getDataBean().getChannel_logo()).
                diskCacheStrategy(DiskCacheStrategy.NONE).dontTransform().into(channel_logo_view);

    }
}
