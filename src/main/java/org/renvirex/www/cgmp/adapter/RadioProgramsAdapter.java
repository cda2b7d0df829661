/*
 * Binds each radio program row with its title, date, duration, play position, circular progress,
 * play/pause icon, selected-row highlight, and download and favorite icons. Six child views
 * forward clicks to the list's child-click listener. The category label comes from setmCatTitle
 * and is the same on every row, so it shows only on rows bound after it is set.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dinuscxj.progressbar.CircleProgressBar;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;
import org.renvirex.www.cgmp.api.bean.RadioProgramsBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.module.radio.music_player.PlayState;

import zlc.season.rxdownload2.entity.DownloadFlag;

public class RadioProgramsAdapter extends BaseQuickAdapter<RadioProgramsItem, BaseViewHolder> {

    private Context mContext;
    /**
     * Null until setmCatTitle is called. While it is null, convert does not set the category text
     * at all.
     */
    private String mCatTitle;

    public RadioProgramsAdapter(Context context, @LayoutRes int layoutResId, @Nullable List<RadioProgramsItem> datas) {
        super(layoutResId, datas);
        this.mContext = context;
    }

    public RadioProgramsAdapter(Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    public void setmCatTitle(String mCatTitle) {
        this.mCatTitle = mCatTitle;
    }


    @Override
    protected void convert(BaseViewHolder helper, RadioProgramsItem item) {
        helper.addOnClickListener(R.id.circle_progress)
                .addOnClickListener(R.id.iv_on_off)
                .addOnClickListener(R.id.iv_radio_download)
                .addOnClickListener(R.id.iv_radio_share)
                .addOnClickListener(R.id.rl_program_title)
                .addOnClickListener(R.id.iv_radio_favorite);

        RadioProgramsBean.DataBean.RowsBean rowsBean = item.getmRowsBean();
            helper.setText(R.id.tv_radio_title, rowsBean.getTitle());

            // Duration is held in seconds, hence the multiply by 1000 to get milliseconds. The
            // play position is already passed as milliseconds.
            helper.setText(R.id.tv_radio_duration,
                    TimeUtils.millis2String(rowsBean.getDuration() * 1000,
                            AppConfig.HHMMSS_PATTERN_GMT0));

            helper.setText(R.id.tv_radio_play_percent,
                    TimeUtils.millis2String(item.getmPlayPosition(),
                            AppConfig.HHMMSS_PATTERN_GMT0));
            helper.setTextColor(R.id.tv_radio_play_percent,
                    mContext.getResources().getColor(R.color.radio));


        if (null != mCatTitle) {
            helper.setText(R.id.tv_radio_categary, mCatTitle);
        }

        helper.setText(R.id.tv_radio_date, rowsBean.getDate());

        CircleProgressBar circleProgressBar = (CircleProgressBar) helper.itemView.findViewById(R.id.circle_progress);
            // A maximum of 10000 gives finer steps than a plain percentage.
            circleProgressBar.setMax(10000);

        // A zero duration skips the division and shows no progress.
        if (item.getmRowsBean().getDuration() != 0) {
            // Position in ms times 10, divided by duration in s, equals the fraction played scaled
            // to 10000. For example, 90,000 ms into a 180 s program gives 900,000 / 180 = 5000,
            // half the circle. The 10L makes the product long.
            circleProgressBar.setProgress((int) (item.getmPlayPosition() * 10L / item.getmRowsBean().getDuration()));
        } else {
            circleProgressBar.setProgress(0);
        }

        // Only PLAYING shows the pause icon; every other state shows play.
        if (item.getEnPlayState() == PlayState.PLAYING) {
            helper.setImageResource(R.id.iv_on_off, R.drawable.vector_icon_pausegreen);
        } else {
            helper.setImageResource(R.id.iv_on_off, R.drawable.icon_playgreen);
        }

        //设置当前播放position行的背景样式
        if (item.isSelected()) {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.radio_item_play_bg));
        } else {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        //若已经下载完成，更换图标 (9995: completed)
        if (item.getDownloadFlag() != DownloadFlag.COMPLETED) {
            helper.setImageResource(R.id.iv_radio_download, R.drawable.icon_download_gray);
        } else {
            helper.setImageResource(R.id.iv_radio_download, R.drawable.icon_download_complete);
        }

        //检查是否收藏
        if (item.isFavorite()) {
            helper.setImageResource(R.id.iv_radio_favorite, R.drawable.icon_love_red);
        } else {
            helper.setImageResource(R.id.iv_radio_favorite, R.drawable.icon_love_gray);

        }

    }

}
