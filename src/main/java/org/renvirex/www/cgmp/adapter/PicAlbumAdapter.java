/*
 * Binds a picture album list with two kinds of row: a header card for the album and normal picture
 * cells. Each item's type picks its layout, and convert dispatches on that type. The header also
 * shows the category title and the total count, which the host sets through the two setters.
 */
package org.renvirex.www.cgmp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.item.PicAlbumItem;
import org.renvirex.www.cgmp.api.bean.AlbumInfoBean;

public class PicAlbumAdapter extends BaseMultiItemQuickAdapter<PicAlbumItem, BaseViewHolder> {

    private String mCatTitle;
    private int mTotalCount;

    public PicAlbumAdapter(List<PicAlbumItem> data) {
        super(data);
        // 0: header, 1: normal item
        addItemType(0, R.layout.item_album_header);
        addItemType(1, R.layout.item_album);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PicAlbumItem picAlbumItem) {
        // The holder's view type is the type registered for the item, so a type other than 0 or 1
        // binds nothing.
        int type = baseViewHolder.getItemViewType();
        switch (type) {
            case 0:
                handleHeaderItem(baseViewHolder, picAlbumItem.getBean());
                break;

            case 1:
                handleNormalItem(baseViewHolder, picAlbumItem.getBean());
                break;
        }
    }

    private void handleHeaderItem(BaseViewHolder holder, AlbumInfoBean.DataBean.RowsBean bean) {
        // Registers the play image for the adapter's child-click callback, so the host's child
        // click listener receives taps on it.
        holder.addOnClickListener(R.id.iv_pic_play);

        ImageView header_pic_view = (ImageView) holder.getView(R.id.iv_header_pic);
        Glide.with(mContext).load(bean.getCover()).centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform().into(header_pic_view);

        // The title and count must be set before the header binds. Example: a total of 12 reads
        // "共12個", and an unset count reads "共0個".
        holder.setText(R.id.tv_cat_name, mCatTitle)
                .setText(R.id.tv_pic_count, "共" + mTotalCount + "個")
                .setText(R.id.tv_pic_name, bean.getTitle());

    }

    private void handleNormalItem(BaseViewHolder holder, AlbumInfoBean.DataBean.RowsBean bean) {
        holder.setText(R.id.tv_title, bean.getTitle());

        ImageView pic_view = (ImageView) holder.getView(R.id.iv_pic);
        // Normal cells show a placeholder while loading and on error, unlike the header image.
        Glide.with(mContext).load(bean.getCover()).centerCrop().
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
