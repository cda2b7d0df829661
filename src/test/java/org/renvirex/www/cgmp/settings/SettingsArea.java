package org.renvirex.www.cgmp.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/**
 * The way into this area: the program's start, then the Mine tab and its entries.
 */
abstract class SettingsArea extends AppTestBase {

    static MainActivity mine() {
        MainActivity main = startApp();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation)).selectTab(3, true);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static <T extends Activity> T open(Activity from, int entry, Class<T> type) {
        from.findViewById(entry).performClick();
        return next(type);
    }

    static SettingsActivity settings() {
        return open(mine(), R.id.rl_setting, SettingsActivity.class);
    }

    /** Lays the list out and clicks the row at position. */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The next start of the given service among those asked for so far. */
    static Intent startedService(Class<?> type) {
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The text of the last toast (ToastUtils shows it in its own view). */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** Runs what is due on the main thread (ButterKnife takes one click per frame). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A file as the stand-in serves it. */
    static byte[] served(String path) throws IOException {
        try (InputStream in = new URL(System.getProperty(RetrofitService.SERVER_SETTING) + path).openStream()) {
            return in.readAllBytes();
        }
    }

    private static String standIn;

    /** Points the app at a port where nothing answers, or (false) back at the stand-in. */
    static void offline(boolean off) {
        if (off) {
            standIn = System.getProperty(RetrofitService.SERVER_SETTING);
        }
        System.setProperty(RetrofitService.SERVER_SETTING, off ? "http://127.0.0.1:9/" : standIn);
        RetrofitService.init();
    }
}
