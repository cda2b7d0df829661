/*
 * Binds each essence row to the item_essence_card layout. It fills in the title, update time and
 * category name, a red or gray heart for the favorite flag, an expandable description and a
 * Glide-loaded cover. Clicks on the like, share, picture, read-all, sub-container and title views
 * are registered so the adapter's item-child click listener receives them with the row position.
 */
package org.renvirex.www.cgmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.EssenceInfoBean;

public class EssenceItemAdapter extends BaseQuickAdapter<EssenceInfoBean.DataBean.RowsBean, BaseViewHolder> {

    public EssenceItemAdapter(@Nullable List<EssenceInfoBean.DataBean.RowsBean> data) {
        super(R.layout.item_essence_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EssenceInfoBean.DataBean.RowsBean item) {
        helper.addOnClickListener(R.id.iv_essence_like)
                .addOnClickListener(R.id.iv_essence_share)
                .addOnClickListener(R.id.iv_pic)
                .addOnClickListener(R.id.read_all)
                .addOnClickListener(R.id.ll_sub_container)
                .addOnClickListener(R.id.tv_title)
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_updateTime, item.getInput_time())
                .setText(R.id.tv_cat_name, item.getCate_name());
        //设置点赞View
        if (item.isFavorite())
            helper.setImageResource(R.id.iv_essence_like, R.drawable.icon_love_red);
        else
            helper.setImageResource(R.id.iv_essence_like, R.drawable.icon_love_gray);

        ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
        // StringUtils.isSpace is true for null, empty or whitespace-only text, so such a
        // description falls back to the title and the expandable view is never left blank when a
        // title exists.
        if (StringUtils.isSpace((item.getDescription())))
            expandableTextView.setText(item.getTitle());
        else
            expandableTextView.setText(item.getDescription());

        ImageView ivPic = helper.getView(R.id.iv_pic);
        WeakReference<ImageView> focusImageView = new WeakReference<>(ivPic);
        ivPic = focusImageView.get();

        // Every cache form is kept on disk; if the cover fails to load, the video placeholder
        // drawable is shown instead, and nothing is set as a placeholder while loading.
        Glide.with(mContext)
                .load(item.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.img_video_play_placeholder)
                .dontTransform()
                .into(ivPic);
    }
}
