/*
 * Binds a list of video categories with two row layouts, header and normal, filling each row with
 * the category's cover, title and latest episode count. While binding, it stores each category's
 * cover URL in the "video_cat_cover" preferences under the category number.
 * VideoDownloadCategoryAdapter reads those entries to show covers for downloaded categories.
 */
package org.renvirex.www.cgmp.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.VideoCategoryMultipleItem;
import org.renvirex.www.cgmp.api.bean.VideoCategoryListBean;

public class VideoMultiListAdapter extends BaseMultiItemQuickAdapter<VideoCategoryMultipleItem, BaseViewHolder> {

    public VideoMultiListAdapter(List<VideoCategoryMultipleItem> data) {
        super(data);
        // Each item type is registered with its layout before rows are created, and each item's
        // getItemType chooses between them.
        addItemType(VideoCategoryMultipleItem.ITEM_TYPE_HEADER, R.layout.item_video_catagory_title);
        addItemType(VideoCategoryMultipleItem.ITEM_TYPE_NORMAL, R.layout.item_video_catagory);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCategoryMultipleItem item) {
        switch (item.getItemType()) {
            case VideoCategoryMultipleItem.ITEM_TYPE_HEADER:
                handleTitleItem(helper, item.getCategoryBean());
            case VideoCategoryMultipleItem.ITEM_TYPE_NORMAL:
                handleNormalItem(helper, item.getCategoryBean());
                break;
        }
    }

    private void handleNormalItem(BaseViewHolder helper, VideoCategoryListBean.DataBean data) {
        ImageView img = (ImageView) helper.getView(R.id.item_video_category_img);
        // The cover URL is written on every bind, so a category's entry exists once its row has
        // been shown at least once.
        SPUtils.getInstance("video_cat_cover").put(data.getNum(),data.getPre_picture());
        Glide.with(mContext).load(data.getPre_picture()).centerCrop().placeholder(R.drawable.img_video_play_placeholder).error(R.drawable.img_video_play_placeholder).diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform().crossFade().into(img);
        helper.setText(R.id.video_catagory_title, data.getTitle());
        // The detail line is 更新至第N集, where N is the category's total: a total of 12 gives 更新至第12集.
        helper.setText(R.id.video_catagory_detail_info, new StringBuilder(20).append("更新至第")
                .append(data.getTotal())
                .append("集"));
    }

    private void handleTitleItem(BaseViewHolder helper, VideoCategoryListBean.DataBean data) {
        handleNormalItem(helper, data);
    }


}
