package org.renvirex.www.cgmp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.stubserver.StubServer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.host.Host;
import org.renvirex.www.cgmp.module.home.LauncherActivity;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.home.SplashActivity;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the server stand-in that the cgmp.server setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() {
        StubServer.start(URI.create(System.getProperty(RetrofitService.SERVER_SETTING)).getPort());
    }

    @Before
    public void startProcess() {
        Host.startProcess();
    }

    @After
    public void endProcess() {
        Host.endProcess();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device leaves Wi-Fi for 4G mobile data; its Wi-Fi stays switched on. */
    protected static void onMobileData() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setDataEnabled(true);
    }

    /**
     * Runs the main looper until the condition holds; network replies arrive on other threads.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Creates, starts and resumes the activity that was last asked for, checking its class.
     */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Calls the stand-in directly (test setup only): GET when body is null, else POST of JSON.
     */
    protected static JsonObject server(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(RetrofitService.SERVER_SETTING) + path).openConnection();
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String code(String target) {
        return server("debug/codes?target=" + target, null).getAsJsonObject("data").get("code").getAsString();
    }

    /**
     * Registers a member (+86) on the stand-in through its register routes (test setup only).
     */
    protected static void registerMember(String mobile, String password) {
        JsonObject captcha = server("api/v2/loginreg/captcha_get", "{\"countrycode\":\"86\",\"mobile\":\"" + mobile + "\",\"type\":\"register\"}")
                .getAsJsonObject("data");
        String sid = captcha.get("sid").getAsString();
        server("api/v2/loginreg/verify_code", "{\"countrycode\":\"86\",\"mobile\":\"" + mobile + "\",\"captcha_key\":\""
                + captcha.get("key").getAsString() + "\",\"sid\":\"" + sid + "\",\"code\":\"" + code(sid) + "\"}");
        server("aloginreg/register_step_one", "{\"countrycode\":\"86\",\"mobile\":\"" + mobile + "\",\"code\":\"" + code(mobile) + "\"}");
        String param = AESHelper.aesEncrypt("{\"countrycode\":\"86\",\"mobile\":\"" + mobile + "\",\"sendtype\":\"y\",\"username\":\""
                + mobile + "\",\"password\":\"" + password + "\"}");
        JsonObject reply = server("aloginreg/register_step_two?client=android&v=1&mac=1234567890&param="
                + URLEncoder.encode(param, StandardCharsets.UTF_8), null);
        assertEquals(reply.toString(), 1, reply.get("code").getAsInt());
    }

    /**
     * Logs in through LoginActivity, as the user does.
     */
    protected static void loginThroughApp(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        waitFor("login", login::isFinishing);
        // The member row is stored; the profile (and so LoginHelper.isLogin) follows when Mine
        // fetches it.
        assertNotNull(UserIDDaoHelper.getMember(MyApplication.getDaoSession()));
    }

    /**
     * Starts the program as a returning user who has accepted the agreement: LauncherActivity,
     * SplashActivity, then MainActivity on its Home tab.
     */
    protected static MainActivity startApp() {
        SPUtils.getInstance().put("is_first_in", false);
        SPUtils.getInstance().put("guide_update", false);
        SPUtils.getInstance().put("version_code", AppUtils.getAppVersionCode());
        SPUtils.getInstance().put("agree_protocol", true);
        Robolectric.buildActivity(LauncherActivity.class).setup();
        next(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next(MainActivity.class);
    }

    /**
     * The row view of a list at this adapter position, after a layout pass (Robolectric draws no
     * frames).
     */
    public static View row(RecyclerView rv, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** Taps the bottom bar's tab at this position, as the user does. */
    protected static void bottomTab(Activity main, int position) {
        List<View> tabs = new ArrayList<>();
        collectTabs(main.findViewById(R.id.bottom_navigation), tabs);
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

    /** Clicks and lets the main thread run (ButterKnife ignores a click until the previous one was handled). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity asked for, checking its class, without building it. */
    protected static Intent started(Class<?> type) {
        // also lets ButterKnife's click debounce re-arm, which it does on the next main-looper turn
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
