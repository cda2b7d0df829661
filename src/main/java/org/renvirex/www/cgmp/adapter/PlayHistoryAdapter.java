/*
 * Binds play history as sectioned rows. Header rows show the section's header text. Each entry row
 * shows the title, the cover, the share already watched and, in selection mode, a selection icon.
 * Each entry wraps a history table row, and the progress text is derived from that row.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.db.table.BaseHistoryTable;
import org.renvirex.www.cgmp.entity.PlayHistorySection;

public class PlayHistoryAdapter extends BaseSectionQuickAdapter<PlayHistorySection, BaseViewHolder> {


    /**
     * Context passed in by the constructor and used for Glide loads.
     */
    private Context mContext;


    public PlayHistoryAdapter(Context context, int layoutResId, int sectionHeadResId,
                              List data) {
        super(layoutResId, sectionHeadResId, data);
        mContext = context;
    }

    @Override
    protected void convertHead(BaseViewHolder baseViewHolder, PlayHistorySection playHistorySection) {
        baseViewHolder.setText(R.id.play_history_head, playHistorySection.header);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PlayHistorySection playHistorySection) {
        BaseHistoryTable table = playHistorySection.t;
        //百分比
        int percent = 0;
        // Checking for null and zero duration keeps percent at 0 instead of failing on unboxing or
        // division.
        if (table.getDuration() != null && table.getDuration() != 0) {
            // Example: position 45000 and duration 90000 give 4500000 / 90000 = 50, shown as
            // "播放至50%"; the result is truncated to an int.
            percent = (int) (table.getPlayPosition() * 100 / table.getDuration());
        }
        baseViewHolder.setText(R.id.play_history_progress, "播放至" + percent + "%");
        baseViewHolder.setText(R.id.play_history_title, table.getTitle());
        ImageView preImage = baseViewHolder.getView(R.id.play_history_pre_photo);
        Glide.with(mContext).load(table.getCover())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_video_play_placeholder)
                .crossFade()
                .centerCrop().into(preImage);
        //是否为选择状态
        if (playHistorySection.isSelectedVisible()) {
            // In selection mode the icon shows either the selected or the unselected image;
            // otherwise it is set to GONE.
            baseViewHolder.setVisible(R.id.select_icon, true);
            //是否选择
            if (playHistorySection.isSelected()) {
                baseViewHolder.setImageResource(R.id.select_icon, R.drawable.vector_icon_selected);
            } else {
                baseViewHolder.setImageResource(R.id.select_icon, R.drawable.vector_ic_complete);
            }
        } else {
            baseViewHolder.setGone(R.id.select_icon, false);
        }

    }
}
