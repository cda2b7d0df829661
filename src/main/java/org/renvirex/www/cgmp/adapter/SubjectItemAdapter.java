/*
 * Binds subject cards from the fixed item_subject_card layout, with title, update time, a picture
 * loaded with Glide and an expandable description. Five child views, including the picture, title
 * and update time, forward clicks to the child-click listener.
 */
package org.renvirex.www.cgmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.SubjectInfoBean;

public class SubjectItemAdapter extends BaseQuickAdapter<SubjectInfoBean.DataBean.RowsBean,
        BaseViewHolder> {

    public SubjectItemAdapter(@Nullable List<SubjectInfoBean.DataBean.RowsBean> data) {
        super(R.layout.item_subject_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectInfoBean.DataBean.RowsBean item) {

        helper.addOnClickListener(R.id.iv_subject_share)
                .addOnClickListener(R.id.iv_pic)
                .addOnClickListener(R.id.read_all)
                .addOnClickListener(R.id.tv_title)
                .addOnClickListener(R.id.tv_updateTime);

        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_updateTime, item.getUpdate_time());
        //显示图片
        ImageView imageView = new WeakReference<>((ImageView) helper.getView(R.id.iv_pic)).get();
        Glide.with(mContext).load(item.getPre_picture()).centerCrop().crossFade().into(imageView);


        ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
        // A null, empty or whitespace-only description falls back to the title, since
        // StringUtils.isSpace is true for all three.
        expandableTextView.setText(StringUtils.isSpace(item.getDescription()) ? item.getTitle() : item.getDescription());
    }

}
