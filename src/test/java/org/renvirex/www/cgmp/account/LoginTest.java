/*
 * Drives the login screen and every screen it leads to through Robolectric, and checks each
 * outcome on screen, in the stored member row and on the server. Each test starts from the Mine
 * tab, reaches LoginActivity by a click, types into fields and clicks buttons. It then waits for
 * an activity to finish and inspects toasts, the stored login type and the Mine username.
 * Third-party logins work by registering package names with the shadow package manager. For WeChat
 * the test also sends a SendAuth answer through the SDK's own message channel. Password resets are
 * confirmed by logging in directly with serverLogin, without the login screen.
 */
package org.renvirex.www.cgmp.account;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.db.table.UserInfoTable;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.mine.country.CountrySortModel;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;
import org.renvirex.www.cgmp.module.mine.profile.country.CountryActivity;
import org.renvirex.www.cgmp.module.mine.register.ProfileHelper;
import org.renvirex.www.cgmp.module.mine.share.ShareWeiBoLoginActivity;
import org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordActivity;
import org.renvirex.www.cgmp.module.mine.updatepassword.ResetPasswordActivity;
import org.renvirex.www.cgmp.wxapi.WXEntryActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login (job 27) and what the login screen leads to: country picker (33), WeChat (28) and Weibo
 * (29) login, forgotten password (34-35).
 */
public class LoginTest extends AccountSteps {

    /**
     * Clicking the Mine login entry must start LoginActivity as the very next activity, because
     * next() takes the next started one.
     */
    private static LoginActivity loginFromMine(MainActivity main) {
        click(main, R.id.my_login);
        return next(LoginActivity.class);
    }

    /**
     * Registers a PackageInfo holding only the package name, which is enough for the app's
     * installed-package checks to see it.
     */
    private static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Logs in on the stand-in directly, as the login screen would; null when refused. */
    private static JsonObject serverLogin(String mobile, String password) {
        // The plain JSON always uses type mobile and country code 86, and the mobile and password
        // are spliced in unescaped, so they must not contain quotes. The whole string is then
        // AES-encrypted.
        String param = AESHelper.aesEncrypt("{\"type\":\"mobile\",\"countrycode\":\"86\",\"mobile\":\"" + mobile
                + "\",\"password\":\"" + password + "\"}");
        // Gson turns the encrypted text into a quoted, escaped JSON string, so it sits safely as
        // the value of param.
        JsonObject reply = server("aloginreg/index", "{\"param\":" + MyApplication.getGson().toJson(param) + "}");
        // Code 1 means accepted, and the first data element carries member_id and token, which the
        // e-mail test reads. Any other code gives null, which is how a refused password shows up.
        return reply.get("code").getAsInt() == 1 ? reply.getAsJsonArray("data").get(0).getAsJsonObject() : null;
    }

    @Test
    public void loginChecksItsFieldsThenMineShowsTheMember() {
        String mobile = "13800000201";
        registerMember(mobile, "abc123");
        MainActivity main = mineTab();
        // Opening the profile while logged out shows the login-required toast and starts
        // LoginActivity instead.
        click(main, R.id.rl_profile);
        assertEquals("需要登錄才能查看個人信息", toast());
        LoginActivity login = next(LoginActivity.class);
        Button button = login.findViewById(R.id.btn_login);

        // A ten-digit mobile keeps the login button disabled even with an acceptable password.
        type(login, R.id.edit_mobile, "1380000020");
        type(login, R.id.edit_password, "abc123");
        assertFalse(button.isEnabled());
        // Eleven digits enable the button, but a number starting with 12 is refused by the format
        // check when clicked.
        type(login, R.id.edit_mobile, "12800000201");
        click(button);
        assertEquals("您的手機號碼格式不正確", toast());
        type(login, R.id.edit_mobile, mobile);
        // The letters abc plus three spaces make six characters, yet the entry is refused with the
        // at-least-six toast.
        type(login, R.id.edit_password, "abc   ");
        click(button);
        assertEquals("請輸入至少6位的英文或數字", toast());
        // A well-formed wrong password goes to the server. Its refusal arrives asynchronously as a
        // toast, and the screen stays open.
        type(login, R.id.edit_password, "abc124");
        click(button);
        awaitToast("账号或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.edit_password, "abc123");
        click(button);
        // A successful login finishes the screen. Login type 1 marks a mobile login, while the
        // WeChat and Weibo tests expect 3 and 4.
        waitFor("login", login::isFinishing);
        assertEquals(1, (int) member().getLoginType());
        assertEquals(mobile, ProfileHelper.getMemberNO());
        // Back on Mine, the username for this member without a nickname is the mobile itself, once
        // the tab has refreshed.
        back(main);
        waitFor("member on Mine", () -> mobile.equals(text(main, R.id.my_username)));
    }

    /** Sets the last login stored with the profile to so many days ago. */
    private static void lastLoginDaysAgo(int days) {
        // Takes the first stored profile row, so a row must exist; get(0) throws when the table is
        // empty.
        UserInfoTable info = MyApplication.getDaoSession().getUserInfoTableDao().loadAll().get(0);
        // Writes the date as local-time text. For example, 30 days subtracts 30 × 86,400,000 =
        // 2,592,000,000 ms from now.
        info.setLastdate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))));
        MyApplication.getDaoSession().getUserInfoTableDao().update(info);
    }

    @Test
    public void loginLapsesThirtyDaysAfterTheLastLogin() {
        MainActivity main = mineAsMember("13800000202", "abc123");
        // A last login 29 days ago still lets the profile open. At 30 days the next click asks for
        // login, and member() then returns null, so the stored login is gone too.
        lastLoginDaysAgo(29);
        openProfile(main);
        lastLoginDaysAgo(30);
        click(main, R.id.rl_profile);
        assertEquals("需要登錄才能查看個人信息", toast());
        next(LoginActivity.class);
        assertNull(member());
    }

    @Test
    public void countryPickerReturnsNameCodeAndDigits() {
        MainActivity main = mineTab();
        LoginActivity login = loginFromMine(main);
        click(login, R.id.rala_chose_country);
        CountryActivity country = next(CountryActivity.class);
        ListView list = country.findViewById(R.id.country_lv_list);
        // This stays -1 if no row reads 香港.
        int hongKong = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            CountrySortModel item = (CountrySortModel) list.getAdapter().getItem(i);
            // The first argument of assertNotNull is the message, so this requires a sort letter
            // on every row and reports the country name on failure.
            assertNotNull(item.countryName, item.sortLetters);
            if (item.countryName.equals("香港")) hongKong = i;
        }
        list.performItemClick(null, hongKong, hongKong);
        // The picker's result, handed back, makes the login screen show dial code 852 and the
        // name, and also stores 852 under countryNum in SPUtils.
        returnResult(country, login);
        assertEquals("852", text(login, R.id.edit_chosed_country_num));
        assertEquals("香港", text(login, R.id.tv_chosed_country));
        assertEquals("852", SPUtils.getInstance().getString("countryNum"));

        // Hong Kong numbers have 8 digits, and the mainland format check no longer applies.
        type(login, R.id.edit_password, "abc123");
        // With 852 chosen, seven digits keep the button disabled. Eight digits enable it, and the
        // unregistered number is then refused by the server with the credentials error.
        type(login, R.id.edit_mobile, "9123456");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.edit_mobile, "91234567");
        click(login, R.id.btn_login);
        awaitToast("账号或密码错误");
    }

    @Test
    public void wechatLoginGoesThroughTheWechatSdk() {
        MainActivity main = mineTab();
        LoginActivity login = loginFromMine(main);
        // Without the package, the click only shows the install toast and leaves the login screen
        // open.
        click(login, R.id.iv_wx_login_icon);
        assertEquals("請先安裝最新版微信", toast());
        assertFalse(login.isFinishing());

        // Once the package is known, the click finishes the login screen at once and sends the
        // request away, before any answer comes.
        install("com.tencent.mm");
        click(login, R.id.iv_wx_login_icon);
        assertTrue(login.isFinishing());
        // The started intent is aimed at the WeChat package, not at one of the app's own screens.
        Intent request = shadowOf(app()).getNextStartedActivity();
        assertEquals("com.tencent.mm", request.getComponent().getPackageName());

        // The answer arrives later at WXEntryActivity. That entry finishes after the login,
        // leaving a type 3 member whose Mine name starts with 微信用户.
        WXEntryActivity entry = wechatAnswers("wechat-code-28");
        waitFor("WeChat login", entry::isFinishing);
        assertEquals(3, (int) member().getLoginType());
        back(main);
        waitFor("member on Mine", () -> text(main, R.id.my_username).startsWith("微信用户"));
    }

    @Test
    public void wechatCodeThatWechatRefusesClosesTheEntry() {
        LoginActivity login = loginFromMine(mineTab());
        install("com.tencent.mm");
        click(login, R.id.iv_wx_login_icon);
        // Takes the intent sent to WeChat off the queue, so that next() later sees
        // WXEntryActivity.
        shadowOf(app()).getNextStartedActivity(); // WeChat
        // WeChat refuses an empty code at the token step, so the user info has no openid
        WXEntryActivity entry = wechatAnswers("");
        waitFor("the entry closes", entry::isFinishing);
        assertEquals("無法獲取信息", toast());
    }

    /** WeChat answers the login with this authorization code, through the SDK's own channel. */
    private static WXEntryActivity wechatAnswers(String code) {
        // Builds the auth response a WeChat login returns, with the given code and the state
        // app_wechat.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "app_wechat";
        // The response is serialised into a bundle, and the command type and token key that
        // MMessageActV2 messages carry are added to it.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_SENDAUTH);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app(), args));
        return next(WXEntryActivity.class);
    }

    @Test
    public void weiboLoginGoesThroughTheWeiboSdk() {
        MainActivity main = mineTab();
        LoginActivity login = loginFromMine(main);
        // Without the Weibo package, the click shows the install toast and opens nothing.
        click(login, R.id.iv_sina_login_icon);
        assertEquals("請先安裝最新版微博", toast());

        install("com.sina.weibo");
        // With the package installed, ShareWeiBoLoginActivity opens and finishes once the login
        // completes. Its result, handed back, finishes the login screen and stores a type 4
        // member.
        click(login, R.id.iv_sina_login_icon);
        ShareWeiBoLoginActivity weibo = next(ShareWeiBoLoginActivity.class);
        waitFor("Weibo login", weibo::isFinishing);
        returnResult(weibo, login);
        assertTrue(login.isFinishing());
        assertEquals(4, (int) member().getLoginType());
        back(main);
        waitFor("member on Mine", () -> text(main, R.id.my_username).startsWith("微博用户"));
    }

    @Test
    public void forgottenPasswordIsResetByMobile() {
        String mobile = "13800000301";
        registerMember(mobile, "abc123");
        LoginActivity login = loginFromMine(mineTab());
        click(login, R.id.al_tv_forget);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        click(find, R.id.afp_tv_findbymobile);
        // Ten digits fail the mobile format check before a code is asked for.
        type(find, R.id.afp_et_phone, "1380000030");
        click(find, R.id.afp_btn_getphonecode);
        assertEquals("您的手機號碼格式不正確", toast());
        type(find, R.id.afp_et_phone, mobile);
        click(find, R.id.afp_btn_getphonecode);
        // The wrong code is chosen to differ from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        String code = awaitCode(mobile);
        type(find, R.id.afp_et_code, code.equals("000000") ? "111111" : "000000");
        click(find, R.id.btn_OK);
        awaitToast("验证码错误");
        type(find, R.id.afp_et_code, code);
        click(find, R.id.btn_OK);
        // The reset screen opens only after the server accepts the code, so it is awaited rather
        // than taken at once.
        ResetPasswordActivity reset = await(ResetPasswordActivity.class);
        type(reset, R.id.arp_et_newpwd1, "new456");
        // Two differing new passwords are refused with the mismatch toast.
        type(reset, R.id.arp_et_newpwd2, "new457");
        click(reset, R.id.btn_OK);
        assertEquals("填寫兩次密碼不一致", toast());
        type(reset, R.id.arp_et_newpwd2, "new456");
        click(reset, R.id.btn_OK);
        waitFor("password reset", reset::isFinishing);
        // The reset screen's result finishes the find screen, which leaves the original login
        // screen in front.
        returnResult(reset, find);
        assertTrue(find.isFinishing());

        // Logging in with new456 on the still-open login screen shows that the reset took effect.
        type(login, R.id.edit_mobile, mobile);
        type(login, R.id.edit_password, "new456");
        click(login, R.id.btn_login);
        waitFor("login with the new password", login::isFinishing);
    }

    @Test
    public void forgottenPasswordIsResetByEmail() {
        String mobile = "13800000302";
        String email = "m302@example.com";
        registerMember(mobile, "abc123");
        // Binds the e-mail straight on the server before the screens are used. It logs in for
        // member_id and token, asks for a modify_email code, then edits the profile with that
        // code. row is null if the login is refused.
        JsonObject row = serverLogin(mobile, "abc123");
        String auth = "\"member_id\":\"" + row.get("member_id").getAsString() + "\",\"token\":\"" + row.get("token").getAsString() + "\"";
        server("aloginreg/send_email_code", "{" + auth + ",\"email\":\"" + email + "\",\"type\":\"modify_email\"}");
        server("amember/edit_info/", "{" + auth + ",\"email\":\"" + email + "\",\"evcode\":\"" + code(email) + "\"}");

        LoginActivity login = loginFromMine(mineTab());
        click(login, R.id.al_tv_forget);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        // This address is refused with the e-mail format toast.
        type(find, R.id.afp_et_email, "M302@example");
        click(find, R.id.afp_btn_getemailcode);
        assertEquals("您的郵箱格式不正確", toast());
        type(find, R.id.afp_et_email, email);
        click(find, R.id.afp_btn_getemailcode);
        type(find, R.id.afp_et_code, awaitCode(email));
        click(find, R.id.btn_OK);
        ResetPasswordActivity reset = await(ResetPasswordActivity.class);
        type(reset, R.id.arp_et_newpwd1, "new789");
        type(reset, R.id.arp_et_newpwd2, "new789");
        click(reset, R.id.btn_OK);
        waitFor("password reset", reset::isFinishing);
        // The old password now fails and the new one succeeds, both checked directly against the
        // server.
        assertNull(serverLogin(mobile, "abc123"));
        assertNotNull(serverLogin(mobile, "new789"));
    }
}
