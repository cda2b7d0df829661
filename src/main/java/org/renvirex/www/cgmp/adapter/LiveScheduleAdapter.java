/*
 * Binds a live programme schedule. Each row shows the title, type and a reformatted start time
 * over alternating row backgrounds. The item's status code decides whether the playing marker
 * shows and which color the three text views use. Start times arrive as strings in the default
 * time pattern and are printed again in the schedule pattern.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DateFormat;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.LiveScheduleBean;
import org.renvirex.www.cgmp.app.config.AppConfig;

public class LiveScheduleAdapter extends BaseQuickAdapter<LiveScheduleBean.DataBean, BaseViewHolder> {

    /**
     * Used for the color lookups; set by the three-argument constructor, or taken from the row
     * view in convert.
     */
    Context mContext = null;

    /**
     * Starts with no data and no context; convert fills in the context from the first bound row.
     */
    public LiveScheduleAdapter(int layoutResId) {
        super(layoutResId, null);

    }

    public LiveScheduleAdapter(Context context, int layoutResId, List<LiveScheduleBean.DataBean> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * Status 500 shows the playing marker and uses the live color for title, type and start time.
     * Status 501 uses the primary text color and 502 the secondary one. Any other status only
     * hides the marker, so text colors stay as the row's earlier binding left them.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveScheduleBean.DataBean item) {
        // The one-argument constructor leaves the context unset, so the context comes from the
        // first row that is bound.
        if (mContext == null) {
            mContext = helper.itemView.getContext();
        }
        //默认不显示
        helper.itemView.findViewById(R.id.iv_live_playing).setVisibility(View.INVISIBLE);
        // 高亮当前时间段iv_live_playing
        if (item.getStatus() == 500) {
            //显示正在播放标识
            helper.itemView.findViewById(R.id.iv_live_playing).setVisibility(View.VISIBLE);
            ((TextView)helper.itemView.findViewById(R.id.live_title)).setTextColor(mContext.getResources().getColor(R.color.live));
            ((TextView)helper.itemView.findViewById(R.id.live_type)).setTextColor(mContext.getResources().getColor(R.color.live));
            ((TextView)helper.itemView.findViewById(R.id.live_start_time)).setTextColor(mContext.getResources().getColor(R.color.live));
        } else if (item.getStatus() == 501) {
            ((TextView)helper.itemView.findViewById(R.id.live_title)).setTextColor(mContext.getResources().getColor(R.color.primary_text));
            ((TextView)helper.itemView.findViewById(R.id.live_type)).setTextColor(mContext.getResources().getColor(R.color.primary_text));
            ((TextView)helper.itemView.findViewById(R.id.live_start_time)).setTextColor(mContext.getResources().getColor(R.color.primary_text));
        } else if (item.getStatus() == 502) {
            ((TextView)helper.itemView.findViewById(R.id.live_title)).setTextColor(mContext.getResources().getColor(R.color.secondary_text));
            ((TextView)helper.itemView.findViewById(R.id.live_type)).setTextColor(mContext.getResources().getColor(R.color.secondary_text));
            ((TextView)helper.itemView.findViewById(R.id.live_start_time)).setTextColor(mContext.getResources().getColor(R.color.secondary_text));
        }

        //设置列表交替色
        if ((helper.getLayoutPosition() % 2) == 0) {
            // Alternation follows layout position: positions 0, 2 and 4 get the first background,
            // and 1, 3 and 5 the second. Both branches set a color, so a recycled row never keeps
            // the wrong one.
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.live_schedule_bg1));
        } else {
            helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.live_schedule_bg2));
        }

        helper.setText(R.id.live_title, item.getTitle());

        // The start time is parsed and printed again, so the row shows only the fields the
        // schedule pattern chooses.
        helper.setText(R.id.live_type, item.getType())
                .setText(R.id.live_start_time, timeFormat(item.getStarttime(), AppConfig.LIVE_SCHEDULE_TIME_PATTERN));


    }

    /**
     * Parses original with the default time pattern into epoch milliseconds, then formats those
     * milliseconds with dateFormat. Only the output is affected by the caller's pattern; the input
     * must always be in the default pattern.
     */
    private String timeFormat(String original, DateFormat dateFormat) {
        long timestamp = TimeUtils.string2Millis(original, AppConfig.DEFAULT_TIME_PATTERN);//原始长整型时间戳

        return TimeUtils.millis2String(timestamp, dateFormat);
    }


}
