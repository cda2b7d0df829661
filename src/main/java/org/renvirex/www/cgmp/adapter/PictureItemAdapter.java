/*
 * Binds a picture gallery with a header card and normal picture cards. The item type, compared
 * against the PictureInfoItem constants, picks the layout and the handler. Both row kinds show the
 * picture's title, date and Glide-loaded image. The header also shows a category title and a total
 * count, which the host sets through the setters.
 */
package org.renvirex.www.cgmp.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.PictureInfoItem;
import org.renvirex.www.cgmp.api.bean.PictureInfoBean;

public class PictureItemAdapter extends BaseMultiItemQuickAdapter<PictureInfoItem, BaseViewHolder> {
    private String mCatTitle;
    private int mTotalCount;

    public PictureItemAdapter(@Nullable List<PictureInfoItem> data) {
        super(data);
        // 0: header, 1: normal item
        addItemType(PictureInfoItem.ITEM_TYPE_HEADER, R.layout.item_picture_header_card);
        addItemType(PictureInfoItem.ITEM_TYPE_NORMAL, R.layout.item_picture_card);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PictureInfoItem pictureInfoItem) {
        // The view type matches the type registered for the item; any other type binds nothing.
        int type = baseViewHolder.getItemViewType();
        switch (type) {
            case PictureInfoItem.ITEM_TYPE_HEADER:
                handleHeaderItem(baseViewHolder, pictureInfoItem.getBean());
                break;

            case PictureInfoItem.ITEM_TYPE_NORMAL:
                handleNormalItem(baseViewHolder, pictureInfoItem.getBean());
                break;
        }
    }

    private void handleHeaderItem(BaseViewHolder holder, PictureInfoBean.DataBean.RowsBean bean) {
        // Lets the host's child click listener receive taps on the header's play image.
        holder.addOnClickListener(R.id.iv_pic_play);

        ImageView header_pic_view = (ImageView) holder.getView(R.id.iv_header_pic);
        Glide.with(mContext).load(bean.getPic_url()).centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform().into(header_pic_view);

        // The category title and total count are read at bind time, so set them before the header
        // is bound. Example: a count of 8 shows "共8张", and an unset count shows "共0张".
        holder.setText(R.id.tv_cat_name, mCatTitle)
                .setText(R.id.tv_pic_count, "共" + mTotalCount + "张")
                .setText(R.id.tv_pic_name, bean.getTitle())
                .setText(R.id.tv_pic_update_time, bean.getDate());


    }

    private void handleNormalItem(BaseViewHolder holder, PictureInfoBean.DataBean.RowsBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_updateTime, bean.getDate());

        ImageView pic_view = (ImageView) holder.getView(R.id.iv_pic);
        // Unlike the header image, normal cards show a placeholder while loading and on error.
        Glide.with(mContext).load(bean.getPic_url()).centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_video_play_placeholder).
                error(R.drawable.img_video_play_placeholder).dontTransform().into(pic_view);
    }

    /**
     * Affects only header rows bound after the call.
     */
    public void setmCatTitle(String mCatTitle) {
        this.mCatTitle = mCatTitle;
    }

    public void setmTotalCount(int mTotalCount) {
        this.mTotalCount = mTotalCount;
    }


}
