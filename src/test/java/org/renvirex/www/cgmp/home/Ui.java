package org.renvirex.www.cgmp.home;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.RecyclerView;

import org.renvirex.www.cgmp.AppTestBase;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

    /** Taps the bottom bar's tab at this position, as the user does. */
    static void bottomTab(android.app.Activity main, int position) {
        List<View> tabs = new ArrayList<>();
        collectTabs(main.findViewById(org.renvirex.www.cgmp.R.id.bottom_navigation), tabs);
        tabs.get(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collectTabs(View v, List<View> out) {
        if (v.getClass().getSuperclass().getSimpleName().equals("BottomNavigationTab")) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTabs(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The next activity asked for, checking its class, without building it. */
    static Intent started(Class<?> type) {
        // also lets ButterKnife's click debounce re-arm, which it does on the next main-looper turn
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
