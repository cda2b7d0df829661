package org.renvirex.www.cgmp.mine;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.renvirex.www.cgmp.AppTestBase;
import org.renvirex.www.cgmp.app.service.CoreService;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the mine-area tests: toasts, the core service, members on the stand-in.
 */
abstract class MineBase extends AppTestBase {

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : text(t.getView());
    }

    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = text(((ViewGroup) v).getChildAt(i));
            if (s != null) return s;
        }
        return null;
    }

    /** Runs the CoreService that MainActivity asked for. */
    static void runCoreService() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(CoreService.class.getName())) {
                Robolectric.buildService(CoreService.class, intent).create().startCommand(0, 1);
                return;
            }
        }
        throw new AssertionError("MainActivity did not start CoreService");
    }

    /** Registers a member and returns its member_id and token from the stand-in's login (test setup only). */
    static JsonObject newMember(String mobile) {
        registerMember(mobile, "pass1234");
        String param = AESHelper.aesEncrypt("{\"type\":\"mobile\",\"countrycode\":\"86\",\"mobile\":\"" + mobile
                + "\",\"password\":\"pass1234\"}");
        return server("aloginreg/index?client=android&v=1&mac=1234567890&param=" + URLEncoder.encode(param, StandardCharsets.UTF_8), null)
                .getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** A call to the stand-in as this member: its id and token are added to the body. */
    static JsonObject as(JsonObject member, String path, String body) {
        JsonObject b = JsonParser.parseString(body).getAsJsonObject();
        b.add("member_id", member.get("member_id"));
        b.add("token", member.get("token"));
        return server(path, b.toString());
    }
}
