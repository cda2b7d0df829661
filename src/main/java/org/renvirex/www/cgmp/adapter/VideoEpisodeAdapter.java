/*
 * Binds the episode number buttons of a video. The episode now playing gets the selected
 * background and white text, and every other episode gets the default background and dark text.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class VideoEpisodeAdapter extends BaseQuickAdapter<VideoItem, BaseViewHolder> {
    Context mContext;
    int layoutResId;

    public VideoEpisodeAdapter(Context context, int layoutResId, List<VideoItem> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
        this.mContext = context;
    }

    public VideoEpisodeAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.layoutResId = layoutResId;
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoItem item) {
        // Registers the row's layout id as a child click target, so taps arrive through the
        // adapter's item-child click listener.
        helper.addOnClickListener(layoutResId);
        helper.setText(R.id.video_episode,String.valueOf(item.getEpisode()));
        // Both branches set the text color and the background, so a recycled button never keeps
        // the other state.
        if(!item.isPlaying()){
            helper.setTextColor(R.id.video_episode, 0xff373737);
            helper.setBackgroundRes(R.id.item_video_episode,R.drawable.episode_background);
        }else{
            LogCG.i("Adapter the selected item %d ",item.getEpisode());
            helper.setTextColor(R.id.video_episode, 0xffffffff);
            helper.setBackgroundRes(R.id.item_video_episode,R.drawable.episode_selected_background);
        }
    }

}
