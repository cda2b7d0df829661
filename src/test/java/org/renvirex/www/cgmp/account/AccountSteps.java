package org.renvirex.www.cgmp.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.event.ProfileEvent;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.mine.profile.ProfileActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the account tests share: clicks as the user can make them, toasts, the stand-in's codes,
 * and going back to a screen.
 */
abstract class AccountSteps extends AppTestBase {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks as a user can: only an enabled view; the looper then runs (ButterKnife re-arms clicks). */
    protected static void click(View v) {
        assertTrue("disabled: " + v, v.isEnabled());
        v.performClick();
        idle();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Text of the latest toast (ToastUtils shows it in its own view). */
    static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String s = ShadowToast.getTextOfLatestToast();
        return s != null && !s.isEmpty() ? s : textIn(t.getView());
    }

    static void awaitToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    private static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String s = textIn(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the button with this text in the dialog shown last. */
    static void clickInDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        click(withText(d.getWindow().getDecorView(), text));
    }

    /** The last code the stand-in issued for a mobile, an e-mail address or a captcha sid; null if none. */
    static String code(String target) {
        JsonObject reply = server("debug/codes?target=" + target, null);
        return reply.get("code").getAsInt() == 1 ? reply.getAsJsonObject("data").get("code").getAsString() : null;
    }

    static String awaitCode(String target) {
        waitFor("code for " + target, () -> code(target) != null);
        return code(target);
    }

    /** The activity started next, once a reply has started it. */
    static <T extends Activity> T await(Class<T> type) {
        waitFor(type.getSimpleName(), () -> shadowOf(app()).peekNextStartedActivity() != null);
        return next(type);
    }

    /** Hands the result a finished activity set to the activity that started it. */
    static void returnResult(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    /** The user comes back to a screen left open below: it pauses and resumes. */
    static void back(Activity a) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "performResume",
                ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
        idle();
    }

    static MainActivity mineTab() {
        MainActivity main = startApp();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation)).selectTab(3);
        idle();
        return main;
    }

    /** Mine after the member has logged in: its name shows once the profile is fetched. */
    static MainActivity mineAsMember(String mobile, String password) {
        registerMember(mobile, password);
        MainActivity main = mineTab();
        loginThroughApp(mobile, password);
        back(main);
        waitFor("member on Mine", () -> main.findViewById(R.id.my_username).getVisibility() == View.VISIBLE);
        return main;
    }

    /** Told when the profile screen has stored what the stand-in holds (ProfileEvent 401). */
    public static class ProfileRefreshes {
        volatile int count;

        @Subscribe
        public void onEvent(ProfileEvent event) {
            if (event.eventType == 401) count++;
        }
    }

    /** The profile opened from Mine, once it has fetched the member from the stand-in. */
    static ProfileActivity openProfile(MainActivity main) {
        ProfileRefreshes refreshes = new ProfileRefreshes();
        EventBus.getDefault().register(refreshes);
        try {
            click(main, R.id.rl_profile);
            ProfileActivity profile = next(ProfileActivity.class);
            waitFor("profile from the server", () -> refreshes.count > 0);
            return profile;
        } finally {
            EventBus.getDefault().unregister(refreshes);
        }
    }

    static UserIDTable member() {
        return UserIDDaoHelper.getMember(MyApplication.getDaoSession());
    }

    /** The member's profile as the stand-in holds it. */
    static JsonObject serverProfile() {
        UserIDTable m = member();
        assertNotNull(m);
        JsonObject reply = server("amember/index", "{\"member_id\":\"" + m.getMember_id() + "\",\"token\":\"" + m.getToken() + "\"}");
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
        return reply.getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
