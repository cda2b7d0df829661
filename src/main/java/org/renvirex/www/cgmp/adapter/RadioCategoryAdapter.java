/*
 * Binds each radio category row with its title, date, cover image and expandable description, and
 * forwards clicks on the cover and the open-album text to the list's child-click listener. Each
 * bind also stores the row's cover URL in the "radio_cat_cover" preferences under the row id.
 * RadioDownloadCategoryAdapter reads that same store to show category covers.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.RadioCategoryItem;
import org.renvirex.www.cgmp.api.bean.RadioCategoryBean;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class RadioCategoryAdapter extends BaseQuickAdapter<RadioCategoryItem, BaseViewHolder> {
    /**
     * Only the Context constructor sets this field; convert loads covers through the row's own
     * view context.
     */
    Context mContext;

    public RadioCategoryAdapter(@LayoutRes int layoutResId, @Nullable List<RadioCategoryItem> datas) {
        super(layoutResId, datas);
    }

    public RadioCategoryAdapter(@Nullable List<RadioCategoryItem> datas) {
        super(datas);
    }

    public RadioCategoryAdapter(@NonNull Context context, @LayoutRes int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, RadioCategoryItem item) {
        // Child clicks are registered before the null check, so they apply even to a row whose
        // bean is missing.
        helper.addOnClickListener(R.id.iv_radio_category_prephoto)
                .addOnClickListener(R.id.tv_open_album);
        RadioCategoryBean.DataBean.RowsBean rowsBean = item.getRowsBean();
        // A missing bean logs a warning and returns before any text or image is bound.
        if (rowsBean == null) {
            LogCG.w("列表数据为空");
            return;
        }
        helper.setText(R.id.tv_radio_category_title, rowsBean.getTitle());

        helper.setText(R.id.tv_radio_category_date, rowsBean.getDate());

        ImageView iv = (ImageView) helper.itemView.findViewById(R.id.iv_radio_category_prephoto);

        // The URL is written again on every bind, so a repeated id simply overwrites its earlier
        // entry.
        SPUtils.getInstance("radio_cat_cover").put(String.valueOf(rowsBean.getId()),
                rowsBean.getPre_picture());

        Glide.with(helper.itemView.getContext())
                .load(rowsBean.getPre_picture())
                .crossFade()
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.img_video_play_placeholder)
                .error(R.drawable.img_video_play_placeholder)
                .centerCrop()
                .into(iv);
        ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
        // StringUtils.isSpace is true for null, empty or whitespace-only text, so such a
        // description falls back to the title.
        expandableTextView.setText(StringUtils.isSpace(rowsBean.getDesc()) ? rowsBean.getTitle() : rowsBean.getDesc());
    }

}
