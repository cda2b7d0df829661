/*
 * Binds play-queue rows: each shows the program title and forwards delete-icon clicks to the
 * child-click listener. The selected item is marked with the radio color and a visible playing
 * indicator.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.RadioProgramsItem;

public class RadioPlayListAdapter extends BaseQuickAdapter<RadioProgramsItem, BaseViewHolder> {

    /**
     * This field shadows the base adapter's context and is set by both constructors. It is the
     * context convert uses to resolve colors.
     */
    private Context mContext;


    public RadioPlayListAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<RadioProgramsItem> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public RadioPlayListAdapter(Context mContext, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, RadioProgramsItem item) {
        helper.setText(R.id.tv_radio_program_name, item.getmRowsBean().getTitle());
        helper.addOnClickListener(R.id.iv_radio_rubbish);
        // Both branches set the color and the indicator, so a recycled row that was selected gets
        // reset.
        if (item.isSelected()) {
            helper.setTextColor(R.id.tv_radio_program_name, mContext.getResources().getColor(R.color.radio));
            helper.setVisible(R.id.iv_radio_playing, true);
        } else {
            helper.setTextColor(R.id.tv_radio_program_name, mContext.getResources().getColor(R.color.primary_text));
            helper.setVisible(R.id.iv_radio_playing, false);
        }
    }

}
