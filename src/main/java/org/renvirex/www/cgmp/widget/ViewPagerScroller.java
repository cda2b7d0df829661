/*
 * Scroller that forces every scroll to a fixed duration, 250 ms unless setScrollDuration changes
 * it. It takes effect once initViewPagerScroll writes it into the pager's private mScroller field
 * through reflection.
 */
package org.renvirex.www.cgmp.widget;

import android.content.Context;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import org.renvirex.www.cgmp.app.utils.LogCG;

/**
 * 控制 ViewPager 翻页速度: replaces the pager's scroller with one of a fixed duration.
 */
public class ViewPagerScroller extends Scroller {
    private int mScrollDuration = 250;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration the pager asks for is ignored, so every page change takes the same time
        // whatever distance it covers.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, this);
        } catch (Exception e) {
            // If the field is missing or cannot be written, the failure is only logged and the
            // pager keeps its own scroller.
            LogCG.e(e.getMessage());
        }
    }
}
