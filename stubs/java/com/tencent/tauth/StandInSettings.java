// Stand-in for com.tencent.tauth / com.tencent.connect (not served by any registry): written from this app's callers.
package com.tencent.tauth;

import android.os.Bundle;

/**
 * What this stand-in answers with (no QQ app or service is contacted). Tests may change the
 * fields before a login, user-info request or share.
 */
public final class StandInSettings {
    public static final int COMPLETE = 0;
    public static final int CANCEL = 1;
    public static final int ERROR = 2;

    /** How Tencent.login, UserInfo.getUserInfo and Tencent.shareToQQ end. */
    public static int result = COMPLETE;
    public static String openId = "QQOPENID0000000000000000000000001";
    public static String accessToken = "qq-access-token";
    public static String expiresIn = "7776000";
    public static String nickname = "QQ user";
    public static String figureUrl = "http://127.0.0.1/qq/avatar.png";
    public static String gender = "男";
    public static String province = "";
    public static String city = "";
    public static String errorMessage = "request failed";

    /** The parameters of the last Tencent.shareToQQ call. */
    public static volatile Bundle lastShareParams;

    private StandInSettings() {
    }
}
