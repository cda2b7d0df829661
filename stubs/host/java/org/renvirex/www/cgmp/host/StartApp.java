// Stand-in for the Android device that hosts the app: Robolectric runs the program from
// LauncherActivity against the server stand-in, plays the user's first taps, and prints what each
// screen it reaches shows. Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
package org.renvirex.www.cgmp.host;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.module.home.LauncherActivity;
import org.renvirex.www.cgmp.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        StubServer.start(URI.create(System.getProperty(RetrofitService.SERVER_SETTING)).getPort());
        Host.startProcess();
        System.out.println("== First start ==");
        launch();
        Activity guide = follow();
        ViewPager pages = guide.findViewById(R.id.view_pager);
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        idle(0);
        System.out.println("-- tap the guide's last page button");
        pages.getChildAt(pages.getChildCount() - 1).findViewById(R.id.iv_next).performClick();
        Activity main = follow();
        System.out.println("-- tick the agreement and confirm");
        ((CheckBox) main.findViewById(R.id.agree)).setChecked(true);
        main.findViewById(R.id.confirm).performClick();
        showTabs(main);

        System.out.println("== Later start ==");
        launch();
        follow();
        System.out.println("-- 3 s later");
        idle(3000);
        showTabs(follow());
    }

    private static void launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        show(Robolectric.buildActivity(LauncherActivity.class, intent).setup().get());
    }

    /**
     * Opens the screen the last one asked for, runs the services started so far, and prints it.
     */
    private static Activity follow() throws Exception {
        // Where a device opens the next screen by itself, Robolectric only records the started
        // intent, so the activity is built here from that recorded intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        runServices();
        idle(1500);
        show(activity);
        return activity;
    }

    private static void showTabs(Activity main) throws Exception {
        BottomNavigationBar tabs = main.findViewById(R.id.bottom_navigation);
        for (int i = 0; i < 4; i++) {
            System.out.println("-- tab " + (i + 1));
            tabs.selectTab(i);
            idle(1500);
            show(main);
        }
    }

    private static void runServices() throws Exception {
        Intent intent;
        // Robolectric records started services instead of running them as a device would; each
        // recorded app service is created and given one start command here, with start id 1.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // FileDownloader's own service is already bound by Host; only the app's services run here.
            if (!intent.getComponent().getClassName().startsWith("org.renvirex.www.cgmp")) continue;
            System.out.println("   (service " + intent.getComponent().getShortClassName() + " runs)");
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /**
     * Lets the main looper run for the given time while replies come in.
     */
    private static void idle(long millis) throws InterruptedException {
        // A device's main looper runs all the time, but here it runs only inside idle: due
        // messages are drained every 50 ms of real time so background replies get handled, then
        // the looper clock is moved ahead by millis so posts delayed that long fire too.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void show(Activity activity) {
        Set<String> texts = new LinkedHashSet<>();
        collect(activity.getWindow().getDecorView(), texts);
        if (activity instanceof FragmentActivity) {
            for (androidx.fragment.app.Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView() != null) texts.add("[" + f.getClass().getSimpleName() + "]");
            }
        }
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts));
    }

    private static void collect(View view, Set<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            texts.add("(list of " + ((RecyclerView) view).getAdapter().getItemCount() + ")");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
