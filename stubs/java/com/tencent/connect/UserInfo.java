// Stand-in for com.tencent.tauth / com.tencent.connect (not served by any registry): written from this app's callers.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.StandInAnswer;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.StandInSettings;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    /** Answers with the profile JSON (ret 0) built from StandInSettings; needs a valid session. */
    public void getUserInfo(IUiListener listener) {
        if (token == null || !token.isSessionValid()) {
            listener.onError(new UiError(100030, "no valid session", null));
            return;
        }
        // The profile comes straight from StandInSettings and is answered on the main thread with
        // no network request, whereas the library's UserInfo fetches it from QQ's open API.
        JSONObject profile = new JSONObject();
        try {
            profile.put("ret", 0);
            profile.put("msg", "");
            profile.put("nickname", StandInSettings.nickname);
            profile.put("gender", StandInSettings.gender);
            profile.put("province", StandInSettings.province);
            profile.put("city", StandInSettings.city);
            profile.put("figureurl", StandInSettings.figureUrl);
            profile.put("figureurl_1", StandInSettings.figureUrl);
            profile.put("figureurl_2", StandInSettings.figureUrl);
            profile.put("figureurl_qq_1", StandInSettings.figureUrl);
            profile.put("figureurl_qq_2", StandInSettings.figureUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        StandInAnswer.post(listener, profile);
    }
}
