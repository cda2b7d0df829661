/*
 * Binds news list rows with a title, a date, a cover image and, when enabled, a column label. The
 * label is colored and outlined according to the item's model string. Models are compared
 * case-insensitively. "article" and any unmatched value, including "special", get the info style.
 * Covers load through Glide with one placeholder for loading and failure.
 */
package org.renvirex.www.cgmp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.NewsListBean;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class NewsListAdapter extends BaseQuickAdapter<NewsListBean.DataBean.RowsBean, BaseViewHolder> {

    /**
     * When false, convert leaves the label view untouched, so it keeps the text and style from the
     * layout or from an earlier binding.
     */
    private boolean showModel = true;//是否显示栏目标签


    public NewsListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsListBean.DataBean.RowsBean dataBean) {

        // A null item only logs a warning and leaves the recycled row unchanged.
        if (dataBean == null) {
            LogCG.w("item is null");
            return;
        }


        baseViewHolder.setText(R.id.news_list_title, dataBean.getTitle())
                .setText(R.id.news_list_date, dataBean.getDate());
        if (showModel) {
            baseViewHolder.setText(R.id.news_list_model, dataBean.getModelname());

            TextView tv_model = baseViewHolder.getView(R.id.news_list_model);

            // getModel is dereferenced without a null check while labels are shown, so each row
            // needs a model string. Examples: "LIVE" gets the live style, "subject" the subject
            // style, and "special" falls through to the info style.
            if (dataBean.getModel().equalsIgnoreCase("essence")) {
                tv_model.setTextColor(mContext.getResources().getColor(R.color.essence));
                tv_model.setBackgroundResource(R.drawable.bg_essence_stroke);
            } else if (dataBean.getModel().equalsIgnoreCase("info")) {
                tv_model.setTextColor(mContext.getResources().getColor(R.color.info));
                tv_model.setBackgroundResource(R.drawable.bg_info_stroke);
            } else if (dataBean.getModel().equalsIgnoreCase("video")) {
                tv_model.setTextColor(mContext.getResources().getColor(R.color.video));
                tv_model.setBackgroundResource(R.drawable.bg_video_stroke);
            } else if (dataBean.getModel().equalsIgnoreCase("article")) {
                tv_model.setTextColor(mContext.getResources().getColor(R.color.info));
                tv_model.setBackgroundResource(R.drawable.bg_info_stroke);
            } else if (dataBean.getModel().equalsIgnoreCase("radio")) {
                tv_model.setTextColor(mContext.getResources().getColor(R.color.radio));
                tv_model.setBackgroundResource(R.drawable.bg_radio_stroke);
            } else if (dataBean.getModel().equalsIgnoreCase("subject")) {
                tv_model.setTextColor(mContext.getResources().getColor(R.color.subject));
                tv_model.setBackgroundResource(R.drawable.bg_subject_stroke);
            } else if (dataBean.getModel().equalsIgnoreCase("live")) {
                tv_model.setTextColor(mContext.getResources().getColor(R.color.live));
                tv_model.setBackgroundResource(R.drawable.bg_live_stroke);
            } else {
                tv_model.setTextColor(mContext.getResources().getColor(R.color.info));
                tv_model.setBackgroundResource(R.drawable.bg_info_stroke);
            }
        }

        ImageView iv_list_img = (ImageView) baseViewHolder.itemView.findViewById(R.id.news_list_img);
        String thumbnail = dataBean.getCover();

        // Covers are cached on disk in all forms and cross-faded in. The same placeholder covers
        // both loading and error.
        Glide.with(mContext).load(thumbnail).centerCrop().placeholder(R.drawable.img_video_play_placeholder).error(R.drawable.img_video_play_placeholder).
                diskCacheStrategy(DiskCacheStrategy.ALL).dontTransform().crossFade().into(iv_list_img);

    }

    /**
     * Already bound rows keep their label state, so set this before binding or refresh the list
     * afterwards.
     */
    public void setShowModel(boolean showModel) {
        this.showModel = showModel;
    }
}
