/*
 * Glide URL whose cache key drops the query string from token-signed image URLs, so the same image
 * fetched with different tokens lands in one cache entry.
 */
package org.renvirex.www.cgmp.app.config.glide;

import android.text.TextUtils;

import com.bumptech.glide.load.model.GlideUrl;

public class QNCacheGlideUrl extends GlideUrl {
    private String mUrl;

    public QNCacheGlideUrl(String url) {
        super(url);
        this.mUrl = url;
    }

    @Override
    public String getCacheKey() {
        return checkQnUrl() && !TextUtils.isEmpty(getQNCacheKey()) ? getQNCacheKey() : super.getCacheKey();
    }

    private String getQNCacheKey() {
        int end = mUrl.indexOf("?");

        return (end == -1 ? null : mUrl.substring(0, end));
    }

    /**
     * 是否是七牛的图片路径
     * @return boolean
     */
    public boolean checkQnUrl() {
        return !TextUtils.isEmpty(mUrl) && (mUrl.contains("&token=") || mUrl.contains("?token="));
    }
}
