/*
 * Binds one row per downloaded episode from its single download record: a thumbnail, byte counts,
 * a progress bar that is hidden once complete, and a status label. The episode number, title,
 * picture URL and fallback file size come from the record's extra data, parsed by
 * RxDownloadHelper. The live byte counts come from the record's status.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.DownloadEpisodeListItem;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.utils.FormatUtils;
import org.renvirex.www.cgmp.entity.VideoDownloadExtra6Entity;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class VideoDownloadItemsAdapter extends BaseQuickAdapter<DownloadEpisodeListItem, BaseViewHolder> {

    int layoutResId;

    /**
     * Maps download flag codes to the status labels shown on each row. The table is filled once in
     * the constructor.
     */
    private SparseArray<String> mFlagReflect =new SparseArray<>();


    public VideoDownloadItemsAdapter(Context context, int layoutResId) {
        super(layoutResId,null);
        this.layoutResId = layoutResId;
        this.mContext=context;
        mFlagReflect.put(DownloadFlag.NORMAL,"未下載");
        mFlagReflect.put(DownloadFlag.WAITING,"等待中");
        mFlagReflect.put(DownloadFlag.STARTED,"已開始下載");
        mFlagReflect.put(DownloadFlag.PAUSED,"已暫停");
        mFlagReflect.put(DownloadFlag.CANCELED,"已取消");
        mFlagReflect.put(DownloadFlag.COMPLETED,"已完成");
        mFlagReflect.put(DownloadFlag.FAILED,"下載失敗");
        mFlagReflect.put(9999,"已刪除");
        mFlagReflect.put(DownloadFlag.AUTO_PAUSED,"已暂停");
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadEpisodeListItem item) {
        helper.addOnClickListener(layoutResId);

        ImageView imageView = helper.itemView.findViewById(R.id.download_pre_photo);
        VideoDownloadExtra6Entity entity= RxDownloadHelper.getVideoDownloadExtra6Entity(item.getDownloadRecord().getExtra6());
        //缩略图地址
        String thumbnailPath=AppConfig.IMG_PATH+entity.getNum();
        // A local thumbnail file under AppConfig.IMG_PATH, named after the episode number, is
        // preferred. The remote picture URL is loaded only when that file does not exist.
        if(FileUtils.isFileExists(thumbnailPath)){
            Glide.with(mContext).load(thumbnailPath).crossFade().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_video_play_placeholder).error(R.drawable.img_video_play_placeholder).centerCrop().into(imageView);
        }else{
            Glide.with(mContext).load(entity.getPic()).crossFade().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_video_play_placeholder).error(R.drawable.img_video_play_placeholder).centerCrop().into(imageView);
        }

        DownloadStatus status=item.getDownloadRecord().getStatus();

        long totalSize,downloadSize;
        // Only an exact zero total falls back to the stored file size. Any other status total,
        // including a negative one, is used as is.
        if(status.getTotalSize()==0){
            totalSize=entity.getFileSize();
        }else{
            totalSize=status.getTotalSize();
        }
        downloadSize=status.getDownloadSize();
        //显示选中icon
        if(item.isSelectedVisible()){
            helper.setVisible(R.id.download_select_icon, true);
            if(item.isSelected()){
                helper.setImageResource(R.id.download_select_icon, R.drawable.vector_icon_selected);
            }else{
                helper.setImageResource(R.id.download_select_icon, R.drawable.vector_ic_complete);
            }
        }else{
            helper.setGone(R.id.download_select_icon, false);
        }
        ProgressBar progressBar = helper.itemView.findViewById(R.id.download_progress);
        // 9995: 已完成
        if(item.getDownloadRecord().getFlag()==DownloadFlag.COMPLETED){
            // Completed rows hide the bar. Other rows make it determinate on a 0 to 100 scale and
            // set it visible again, which a recycled completed row needs.
            progressBar.setVisibility(View.GONE);
        }else{
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(FormatUtils.getPercentNumber(downloadSize,totalSize));
            progressBar.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.download_title, entity.getTitle());
        helper.setText(R.id.download_size, FormatUtils.formatSize(downloadSize,"0"));
        helper.setText(R.id.total_size, FormatUtils.formatSize(totalSize,"0"));

        // SparseArray.get returns null for a flag code that is not in the table, and that null is
        // what gets passed to setText.
        helper.setText(R.id.download_status, mFlagReflect.get(item.getDownloadRecord().getFlag()));
    }

}
