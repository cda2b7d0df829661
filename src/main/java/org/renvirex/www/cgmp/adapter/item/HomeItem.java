package org.renvirex.www.cgmp.adapter.item;

import androidx.annotation.DrawableRes;

/**
 * One tile of the home grid: icon, title and the activity it opens.
 */
public class HomeItem {
    private int imgResource;
    private String title;
    private Class<?> activity;

    public HomeItem(@DrawableRes int imgResource, String title, Class<?> activity) {
        this.imgResource = imgResource;
        this.title = title;
        this.activity = activity;
    }

    public int getImgResource() {
        return imgResource;
    }

    public String getTitle() {
        return title;
    }

    public Class<?> getActivity() {
        return activity;
    }
}
