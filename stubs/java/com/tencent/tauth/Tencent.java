// Stand-in for com.tencent.tauth / com.tencent.connect (not served by any registry): written from this app's callers.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.StandInAnswer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ login and share without the QQ app: listeners are answered on the main thread with the
 * values of StandInSettings. One instance (and session) per app id.
 */
public class Tencent {
    private static final Map<String, Tencent> INSTANCES = new HashMap<>();

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Tencent tencent = INSTANCES.get(appId);
        if (tencent == null) {
            tencent = new Tencent(appId);
            INSTANCES.put(appId, tencent);
        }
        return tencent;
    }

    /** Answers with {ret, openid, access_token, expires_in, ...} and keeps that session. */
    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("openid", StandInSettings.openId);
            response.put("access_token", StandInSettings.accessToken);
            response.put("expires_in", StandInSettings.expiresIn);
            response.put("pay_token", "");
            response.put("msg", "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (StandInSettings.result == StandInSettings.COMPLETE) {
            token.setOpenId(StandInSettings.openId);
            token.setAccessToken(StandInSettings.accessToken, StandInSettings.expiresIn);
        }
        StandInAnswer.post(listener, response);
        return 0;
    }

    public void logout(Context context) {
        token.clear();
    }

    /** Keeps params in StandInSettings.lastShareParams and answers {ret: 0}. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        StandInSettings.lastShareParams = new Bundle(params);
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        StandInAnswer.post(listener, response);
    }

    /** Login and share answer their listeners directly, so no activity result carries one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
