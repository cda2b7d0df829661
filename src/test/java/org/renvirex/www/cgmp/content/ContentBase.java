package org.renvirex.www.cgmp.content;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the content tests: the start with the service MainActivity asks for, and taps on list rows.
 */
abstract class ContentBase extends AppTestBase {

    /** Runs the CoreService that MainActivity asked for (server clock, start-up config). */
    static void runCoreService() {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(CoreService.class.getName())) {
                Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("MainActivity did not start CoreService");
    }

    /** Starts the program (AppTestBase.startApp) with the CoreService MainActivity asks for, once its clock is set. */
    static MainActivity start() {
        MainActivity main = startApp();
        runCoreService();
        // answered, the heartbeat sets the clock to the stand-in's time and it ticks with the looper
        waitFor("server clock", () -> {
            long before = CoreService.serverTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return CoreService.serverTimeMillis() - before == 1000
                    && Math.abs(CoreService.serverTimeMillis() - serverNow()) < 3000;
        });
        return main;
    }

    /** The stand-in's clock, as its server_info tells it. */
    static long serverNow() {
        return server("aversion/server_info", null).getAsJsonObject("data").get("timestamp").getAsLong() * 1000;
    }

    /** Clicks the first view under root that shows this text (or the ancestor that listens). */
    static void clickText(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger tap in the middle of a row (the home grid listens to touches). */
    static void tap(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // so two taps are not a double tap
        View v = row(rv, position);
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a tile of the Home grid: 0 live, 2 pictures, 4 subjects, 5 essence. */
    static void openFromHome(MainActivity main, int tile) {
        RecyclerView grid = main.findViewById(R.id.rv_index_entry);
        waitFor("home grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 6);
        tap(grid, tile);
    }

    /** Makes QQ look installed, so the share sheet's QQ entry reaches the QQ stand-in. */
    static void installQq() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app().getPackageManager()).installPackage(qq);
    }
}
