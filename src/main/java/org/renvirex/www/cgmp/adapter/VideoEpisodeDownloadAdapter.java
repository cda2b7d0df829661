/*
 * Binds the episode grid of a download picker. Each cell shows its episode number, a download icon
 * chosen from that episode's download record when one exists, and a marker on the episode now
 * playing.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.VideoDownloadItem;
import org.renvirex.www.cgmp.adapter.item.VideoItem;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;

public class VideoEpisodeDownloadAdapter extends BaseQuickAdapter<VideoDownloadItem, BaseViewHolder> {
    Context mContext = null;
    int layoutResId;

    public VideoEpisodeDownloadAdapter(Context context, int layoutResId) {
        super(layoutResId, null);
        this.layoutResId = layoutResId;
        this.mContext = context;
    }

    public VideoEpisodeDownloadAdapter(Context context, int layoutResId, List<VideoDownloadItem> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoDownloadItem item) {
        helper.addOnClickListener(layoutResId);
        helper.setText(R.id.video_episode, String.valueOf(item.getmVideoItem().getEpisode()));
        // The icon is hidden first and made visible only for a record whose flag passes the filter
        // below. A recycled cell with no record or a filtered flag therefore shows no icon.
        helper.setVisible(R.id.video_download_icon,false);
        DownloadRecord downloadRecord = item.getmDownloadRecord();
        if (downloadRecord != null) {
            int flag = downloadRecord.getFlag();
            // 未下载、已取消、失败、已删除等状态不显示下载图标
            if (flag != DownloadFlag.NORMAL && flag != DownloadFlag.CANCELED && flag != DownloadFlag.FAILED && flag != 9999 && flag != 9997 && flag != 9998) {
                // COMPLETED shows the selected drawable, while started, waiting, paused and
                // auto-paused show the download drawable.
                if (flag == DownloadFlag.COMPLETED) {
                    helper.setImageResource(R.id.video_download_icon, R.drawable.vector_icon_selected);
                } else if (flag == DownloadFlag.STARTED || flag == DownloadFlag.WAITING || flag == DownloadFlag.PAUSED || flag == DownloadFlag.AUTO_PAUSED) {
                    helper.setImageResource(R.id.video_download_icon, R.drawable.icon_download);
                }
                helper.setVisible(R.id.video_download_icon,true);
            }
        }

        VideoItem videoItem=item.getmVideoItem();
        // The playing marker is set in both branches, so a reused cell reflects only the current
        // item.
        if(!videoItem.isPlaying()){
            helper.setVisible(R.id.iv_video_playing,false);
        }else{
            helper.setVisible(R.id.iv_video_playing,true);
        }
    }


}
