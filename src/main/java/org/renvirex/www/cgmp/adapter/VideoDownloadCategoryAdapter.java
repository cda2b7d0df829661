/*
 * Binds each download category row by folding all of its download records into one summary:
 * whether all are complete, whether any is still active, the summed downloaded and total bytes,
 * and a cover image. The cover URL is read from the "video_cat_cover" preferences that
 * VideoMultiListAdapter fills. It is keyed by the category number taken from the first record
 * whose extra data supplies one.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.DownloadCategoryListItem;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.utils.FormatUtils;
import org.renvirex.www.cgmp.entity.VideoDownloadExtra6Entity;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class VideoDownloadCategoryAdapter extends BaseQuickAdapter<DownloadCategoryListItem, BaseViewHolder> {


    /**
     * Row layout id, also used in convert as the view id that gets the child click listener.
     */
    int layoutResId;



    public VideoDownloadCategoryAdapter(Context context, int layoutResId,  List<DownloadCategoryListItem> data) {
        super(layoutResId, data);
        this.layoutResId = layoutResId;
        this.mContext=context;
    }

    public VideoDownloadCategoryAdapter(Context context,int layoutResId) {
        super(layoutResId,null);
        this.layoutResId = layoutResId;
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadCategoryListItem item) {
        helper.addOnClickListener(layoutResId);
        View view=helper.getConvertView();
        VideoDownloadExtra6Entity entity;
        List<DownloadRecord> recordList=item.getDownloadRecordList();
        if(recordList==null)
            return;
        int size=recordList.size();

        long totalSize=0,downloadSize=0;
        String cat_name=null,pic=null;
        // completed stays true only if every record is COMPLETED, and noStop stays true only if
        // none is STARTED or WAITING. An empty record list leaves both true, so that row shows as
        // complete with the bar hidden.
        boolean completed=true,noStop=true;

        for(int index=0;index<size;index++) {
            // 9995: 已完成
            if(recordList.get(index).getFlag()!=DownloadFlag.COMPLETED){
                completed=false;
            }
            // 9992: 已开始下载, 9991: 等待中
            if(recordList.get(index).getFlag()==DownloadFlag.STARTED||recordList.get(index).getFlag()==DownloadFlag.WAITING){
                noStop=false;
            }
            entity= RxDownloadHelper.getVideoDownloadExtra6Entity(recordList.get(index).getExtra6());
            // Picture and category number come from the first record that supplies them, and later
            // records never overwrite them.
            if(pic==null){
                pic=entity.getPic();
            }
            if(cat_name==null){
                cat_name=entity.getParentNum();
            }
            DownloadStatus status=recordList.get(index).getStatus();
            // While a status has no known total (zero or negative), the file size stored in the
            // record's extra data is counted instead. For example, statuses with totals of 0 and
            // 500, where the first has a stored size of 300, give a total of 800.
            if(status.getTotalSize()<=0){
                totalSize+=entity.getFileSize();
            }else{
                totalSize+=status.getTotalSize();
            }
            downloadSize+=status.getDownloadSize();
        }
        /**加载视频封面**/
        ImageView imageView = helper.itemView.findViewById(R.id.download_pre_photo);
        String coverUrl=null;
        if(cat_name!=null){
            coverUrl=SPUtils.getInstance("video_cat_cover").getString(cat_name);
        }
        Glide.with(mContext).load(coverUrl).crossFade().dontTransform().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_video_play_placeholder).error(R.drawable.img_video_play_placeholder).centerCrop().into(imageView);


        ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.download_progress);
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(FormatUtils.getPercentNumber(downloadSize,totalSize));
        progressBar.setVisibility(View.VISIBLE);
        // Completion takes priority. Otherwise any started or waiting record shows the downloading
        // text, and any other mix of flags shows the stopped text.
        if(completed){
            helper.setText(R.id.download_status,mContext.getString(R.string.download_complete));
            progressBar.setVisibility(View.GONE);
        }else if(noStop==false){
            helper.setText(R.id.download_status,mContext.getString(R.string.downloading));
        }else{
            helper.setText(R.id.download_status,mContext.getString(R.string.download_stop));
        }
        //显示选中icon
        if(item.isSelectedVisible()){
            // In selection mode the icon is swapped between the selected and unselected drawables
            // on every bind, so a recycled row never keeps the previous image.
            helper.setVisible(R.id.download_select_icon, true);
            if(item.isSelected()){
                helper.setImageResource(R.id.download_select_icon, R.drawable.vector_icon_selected);
            }else{
                helper.setImageResource(R.id.download_select_icon, R.drawable.vector_ic_complete);
            }
        }else{
            helper.setGone(R.id.download_select_icon, false);
        }

        helper.setText(R.id.download_title, item.getCatName());
        helper.setText(R.id.download_size, FormatUtils.formatSize(downloadSize,"0"));
        helper.setText(R.id.total_size, FormatUtils.formatSize(totalSize,"0"));
    }




}
