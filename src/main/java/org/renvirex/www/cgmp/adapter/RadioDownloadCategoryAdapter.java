/*
 * Shows one download category per row by folding all of that category's download records into a
 * single status, progress bar and pair of sizes. The loop decides whether every record is complete
 * or any is still running, and sums total and downloaded bytes. It also takes the parent id from
 * the first record that supplies one. The parent id keys the "radio_cat_cover" preferences that
 * RadioCategoryAdapter fills, and that entry gives the cover URL. Selection mode controls the
 * select icon.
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
import com.google.gson.Gson;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.DownloadCategoryListItem;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.RxDownloadHelper;
import org.renvirex.www.cgmp.app.utils.FormatUtils;
import org.renvirex.www.cgmp.entity.RadioDownloadExtra6Entity;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadRecord;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RadioDownloadCategoryAdapter extends BaseQuickAdapter<DownloadCategoryListItem,
        BaseViewHolder> {
    private Gson mGson = MyApplication.getGson();
    /**
     * Kept so convert can register a child click under this id.
     */
    private int layoutResId;

    public RadioDownloadCategoryAdapter(Context context, int layoutResId) {
        super(layoutResId, null);
        this.layoutResId = layoutResId;
        this.mContext = context;
    }

    public RadioDownloadCategoryAdapter(Context context, int layoutResId, List<DownloadCategoryListItem> item) {
        super(layoutResId, item);
        this.layoutResId = layoutResId;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadCategoryListItem item) {

        helper.addOnClickListener(layoutResId);
        View view = helper.getConvertView();

        List<DownloadRecord> downloadRecords = item.getDownloadRecordList();
        // A null record list returns before anything is bound. An empty list passes through,
        // counts as all complete with zero sizes, and leaves the parent id null.
        if (downloadRecords == null) {
            return;
        }
        int size = downloadRecords.size();

        String parentId = null;
        String coverUrl = null;

        // Starts true and is cleared by any record that is not COMPLETED. isAllStopped is cleared
        // only by a STARTED or WAITING record, so paused, failed or cancelled records all count as
        // stopped.
        boolean isAllComplete = true;
        long total = 0;
        long downloadSize = 0;
        boolean isAllStopped = true;

        for (int i = 0; i < size; i++) {
            int flag = downloadRecords.get(i).getFlag();
            // 9995: completed
            if (flag != DownloadFlag.COMPLETED) {
                isAllComplete = false;
            }
            // 9992: started, 9991: waiting
            if (flag == DownloadFlag.STARTED || flag == DownloadFlag.WAITING) {
                isAllStopped = false;
            }
            RadioDownloadExtra6Entity extra6Entity = RxDownloadHelper
                    .getRadioDownloadExtra6Entity(downloadRecords.get(i).getExtra6());

            // Only the first non-null cover and parent id are kept; later records cannot replace
            // them.
            if (coverUrl == null) {
                coverUrl = extra6Entity.getCover();
            }

            if (parentId == null) {
                parentId = extra6Entity.getParent_id();
            }
            DownloadStatus status = downloadRecords.get(i).getStatus();
            // Sizes add up across records: records at 30 of 100 and 20 of 50 units give 50
            // downloaded of 150 total.
            total = total + status.getTotalSize();
            downloadSize = downloadSize + status.getDownloadSize();
        }


        ImageView iv = (ImageView) helper.itemView.findViewById(R.id.download_pre_photo);
        //获取本地封面的图片路径
        String localtionPath = AppConfig.IMG_PATH + "radio-cover-" + parentId;
        //服务器封面
        coverUrl = null == parentId ? null : SPUtils.getInstance("radio_cat_cover").getString(parentId);
        Glide.with(mContext)
                .load(coverUrl)
                .crossFade()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_video_play_placeholder)
                .error(R.drawable.img_video_play_placeholder)
                .centerCrop()
                .into(iv);

        ProgressBar pbMain = (ProgressBar) view.findViewById(R.id.download_progress);
        pbMain.setIndeterminate(false);
        pbMain.setMax(100);
        pbMain.setProgress(FormatUtils.getPercentNumber(downloadSize, total));
        pbMain.setVisibility(View.VISIBLE);

        // Complete wins first and hides the bar. Otherwise any started or waiting record shows
        // downloading, and everything else reads as stopped. A mix of completed and paused records
        // is therefore shown as stopped.
        if (isAllComplete) {
            helper.setText(R.id.download_status, mContext.getString(R.string.download_complete));
            pbMain.setVisibility(View.GONE);
        } else if (!isAllStopped) {
            helper.setText(R.id.download_status, mContext.getString(R.string.downloading));
        } else {
            helper.setText(R.id.download_status, mContext.getString(R.string.download_stop));
        }
        // In selection mode the icon is always shown, with the selected or unselected drawable.
        // Outside it, setGone with false hides the icon.
        if (item.isSelectedVisible()) {
            helper.setVisible(R.id.download_select_icon, true);
            if (item.isSelected()) {
                helper.setImageResource(R.id.download_select_icon, R.drawable
                        .vector_icon_selected);

            } else {
                helper.setImageResource(R.id.download_select_icon, R.drawable.vector_ic_complete);
            }
        } else {
            helper.setGone(R.id.download_select_icon, false);
        }

        helper.setText(R.id.download_title, item.getCatName());
        helper.setText(R.id.download_size, FormatUtils.formatSize(downloadSize, "0"));
        helper.setText(R.id.total_size, FormatUtils.formatSize(total, "0"));
    }
}
