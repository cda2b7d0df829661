/*
 * Stores and reads the member's nickname and member number in the private "userinfo" preferences
 * file through the application context, and maps a numeric sex code to its display text.
 */
package org.renvirex.www.cgmp.module.mine.register;

import android.content.Context;
import android.content.SharedPreferences;

import org.renvirex.www.cgmp.app.config.MyApplication;

public class ProfileHelper {

    public static void setMemberNickName(String nickName) {
        Context context = MyApplication.getContext();
        SharedPreferences mPerferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // remove and putString share one editor, so the saved entry holds just the new value;
        // apply writes to disk asynchronously but updates the in-memory copy at once, so a read
        // right after sees it.
        mPerferences.edit().remove("nickname").putString("nickname", nickName).apply();
    }

    public static String getMemberNickName() {
        Context context = MyApplication.getContext();
        SharedPreferences mPerferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Returns an empty string when no nickname has been saved.
        return mPerferences.getString("nickname", "");
    }

    public static void setMemberNO(String memberNo) {
        Context context = MyApplication.getContext();
        SharedPreferences mPerferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        mPerferences.edit().remove("userno").putString("userno", memberNo).apply();
    }

    public static String getMemberNO() {
        Context context = MyApplication.getContext();
        SharedPreferences mPerferences = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        return mPerferences.getString("userno", "");
    }

    /**
     * 1 maps to 男, 2 to 女, and any other value, 0 included, to an empty string.
     */
    public static String getSexStr(int sex) {
        String sexStr = "";
        if (sex == 1)
            sexStr = "男";
        else if (sex == 2)
            sexStr = "女";
        return sexStr;
    }
}
