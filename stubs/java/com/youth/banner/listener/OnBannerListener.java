// Stand-in for com.youth.banner (not served by any registry): written from this app's callers.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
