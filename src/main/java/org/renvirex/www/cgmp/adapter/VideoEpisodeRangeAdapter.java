/*
 * Binds the episode range chips, each labelled with its first and last episode number and drawn in
 * an accent text color when it is the selected range.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.VideoEpisodeRangeItem;

public class VideoEpisodeRangeAdapter extends BaseQuickAdapter<VideoEpisodeRangeItem, BaseViewHolder> {
    Context mContext = null;
    int layoutResId;

    public VideoEpisodeRangeAdapter(Context context, int layoutResId, List<VideoEpisodeRangeItem> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
        this.mContext = context;
    }

    public VideoEpisodeRangeAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.layoutResId = layoutResId;
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoEpisodeRangeItem item) {
        helper.addOnClickListener(layoutResId);
        helper.setText(R.id.video_episode_range, convertRange2String(item));
        // The color is set in both branches, so a recycled chip drops a previous selection.
        if(!item.isSelected()){
            helper.setTextColor(R.id.video_episode_range, 0xff373737);
        }else{
            helper.setTextColor(R.id.video_episode_range, 0xfff4a127);
        }

    }

    /**
     * Builds the label from the range bounds: from 1 to 50 gives "1~50集".
     */
    private String convertRange2String(
            VideoEpisodeRangeItem item) {
        return item.getFrom() + "~" + item.getTo()+"集";
    }


}
