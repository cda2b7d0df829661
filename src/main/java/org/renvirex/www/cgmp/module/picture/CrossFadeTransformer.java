/*
 * Cross-fades ViewPager pages by shifting each page back by its own offset so all pages sit in
 * place, then fading it linearly from full at the centre to invisible one page away.
 */
package org.renvirex.www.cgmp.module.picture;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CrossFadeTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-position * page.getWidth());

        if (position < -1 || position > 1) { // [-Infinity, -1) or (1, +Infinity]
            page.setAlpha(0);
        } else if (position <= 0 || position <= 1) { // [-1, 0] or (0, 1]
            // Example: position -0.25 gives alpha 0.75, and position 0.6 gives 0.4.
            page.setAlpha(position <= 0 ? 1 + position : 1 - position);
        } else if (position == 0) {
            page.setAlpha(1);
        }
    }
}
