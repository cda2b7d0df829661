/*
 * Binds search results: the title and description text, plus a cover image loaded with Glide. The
 * placeholder image shows while the cover loads and also when it fails.
 */
package org.renvirex.www.cgmp.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.SearchResultBean;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class SearchAdapter extends BaseQuickAdapter<SearchResultBean.DataBean.RowsBean, BaseViewHolder> {


    private boolean showModel = true;


    public SearchAdapter(@LayoutRes int layoutResId, @Nullable List<SearchResultBean.DataBean.RowsBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder holder, SearchResultBean.DataBean.RowsBean item) {

        // A null item logs a warning and returns before any text or image is bound.
        if (item == null) {
            LogCG.w("item is null");
            return;
        }
        holder
                .setText(R.id.search_result_title, item.getTitle())
                .setText(R.id.search_result_desc, item.getDesc());


        ImageView iv = (ImageView) holder.itemView.findViewById(R.id.search_result_img);
        String originUrl = item.getCover();
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so repeated
        // results reuse the download.
        Glide.with(mContext).load(originUrl)
                .centerCrop()
                .placeholder(R.drawable.img_video_play_placeholder)
                .error(R.drawable.img_video_play_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontTransform()
                .crossFade()
                .into(iv);

    }
}
