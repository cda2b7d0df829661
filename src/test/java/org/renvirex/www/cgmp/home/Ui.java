package org.renvirex.www.cgmp.home;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.RecyclerView;

import org.renvirex.www.cgmp.AppTestBase;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/**
 * Small helpers for the home-area tests: tapping list rows as the user does.
 */
final class Ui {
    private Ui() {
    }

    /** A finger tap in the middle of the row (for lists that listen to touches). */
    static void tap(RecyclerView rv, int position) {
        View v = AppTestBase.row(rv, position);
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends the view animations of the children as the drawing pass would (Robolectric draws no
     * frames): the animation runs to its end, then the view hears onAnimationEnd.
     */
    static void finishAnimations(ViewGroup parent) {
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                Animation a = child.getAnimation();
                if (a != null) {
                    long now = SystemClock.uptimeMillis();
                    a.getTransformation(now, new Transformation());
                    a.getTransformation(now + a.getDuration() + 1, new Transformation());
                    end.invoke(child);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
