/*
 * Scroller that makes every scroll started through startScroll run for one fixed duration, 4000 ms
 * unless setmDuration changes it, whatever duration the caller asked for.
 */
package org.renvirex.www.cgmp.module.picture;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

@SuppressWarnings("ALL")
class FixedSpeedScroller extends Scroller {
    private int mDuration = 4000;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore received duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override the four-argument form would use Scroller's default duration
        // instead of mDuration.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * Only scrolls started after this call use the new time; a running scroll keeps its duration.
     */
    void setmDuration(int time) {
        mDuration = time;
    }

    public int getmDuration() {
        return mDuration;
    }
}
