/*
 * Binds one downloaded episode per row from its DownloadRecord. Extra data parsed from the
 * record's extra6 field gives the title, episode number and remote cover. The record's status and
 * flag give the sizes, progress and status text. The constructor fills a flag-to-text table once,
 * and convert looks up the current flag in it on every bind.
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
import org.renvirex.www.cgmp.entity.RadioDownloadExtra6Entity;

import zlc.season.rxdownload2.entity.DownloadFlag;
import zlc.season.rxdownload2.entity.DownloadStatus;

public class RadioDownloadItemsAdapter extends BaseQuickAdapter<DownloadEpisodeListItem,
        BaseViewHolder> {
    int layoutResId;
    /**
     * Keyed by DownloadFlag values. A flag missing from the table makes get return null, and
     * setText with null leaves the status empty.
     */
    private SparseArray<String> mFlagReflect = new SparseArray<>();

    public RadioDownloadItemsAdapter(Context context, int layoutResId) {
        super(layoutResId, null);
        this.layoutResId = layoutResId;
        this.mContext = context;
        // download flag -> status text
        mFlagReflect.put(DownloadFlag.NORMAL, "未下載");
        mFlagReflect.put(DownloadFlag.WAITING, "等待中");
        mFlagReflect.put(DownloadFlag.STARTED, "已開始下載");
        mFlagReflect.put(DownloadFlag.PAUSED, "已暫停");
        mFlagReflect.put(DownloadFlag.CANCELED, "已取消");
        mFlagReflect.put(DownloadFlag.COMPLETED, "已完成");
        mFlagReflect.put(DownloadFlag.FAILED, "下載失敗");
        mFlagReflect.put(9999, "已刪除");
        mFlagReflect.put(DownloadFlag.AUTO_PAUSED, "已暂停");
    }

    @Override
    protected void convert(BaseViewHolder helper, DownloadEpisodeListItem item) {
        helper.addOnClickListener(layoutResId);
        ImageView iv = (ImageView) helper.itemView.findViewById(R.id.download_pre_photo);
        RadioDownloadExtra6Entity extra6Entity = RxDownloadHelper
                .getRadioDownloadExtra6Entity(item.getDownloadRecord().getExtra6());


        // The local cover path is the image directory followed directly by the episode number.
        String localtionPath = AppConfig.IMG_PATH + extra6Entity.getNum();

        // An existing local file is loaded from disk. Otherwise the remote cover URL from the
        // extra data is used, with the same placeholder and crop settings in both branches.
        if (FileUtils.isFileExists(localtionPath)) {
            Glide.with(mContext)
                    .load(localtionPath)
                    .crossFade()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_video_play_placeholder)
                    .error(R.drawable.img_video_play_placeholder)
                    .centerCrop()
                    .into(iv);
        } else {
            Glide.with(mContext)
                    .load(extra6Entity.getCover())
                    .crossFade()
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.img_video_play_placeholder)
                    .error(R.drawable.img_video_play_placeholder)
                    .centerCrop()
                    .into(iv);

        }


        // Sizes come straight from this single record's status, unlike the category adapter, which
        // sums several records.
        DownloadStatus status = item.getDownloadRecord().getStatus();
        long total = status.getTotalSize();
        long downloadSize = status.getDownloadSize();

        // The selection icon follows the same rule as the category rows: shown with the selected
        // or unselected drawable in selection mode, hidden otherwise.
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

        ProgressBar progressBar = (ProgressBar) helper.itemView.findViewById(R.id.download_progress);
        // 9995: completed
        if (item.getDownloadRecord().getFlag() == DownloadFlag.COMPLETED) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(FormatUtils.getPercentNumber(downloadSize, total));
            progressBar.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.download_title, extra6Entity.getTitle());
        helper.setText(R.id.download_size, FormatUtils.formatSize(downloadSize, "0"));
        helper.setText(R.id.total_size, FormatUtils.formatSize(total, "0"));

        // The status text is taken from the flag table built in the constructor.
        helper.setText(R.id.download_status, mFlagReflect.get(item.getDownloadRecord().getFlag()));
    }
}
