/*
 * Walks one member through the account screens as a user would. Starting from the Mine tab, the
 * member registers in two steps and logs in. They then change the nickname on the profile screen
 * and change the password behind the verify dialog. Finally they log out and log in again, where
 * only the new password works. Each step first triggers the app's own validation message and then
 * enters valid input. Network replies come from the stub server on other threads, so the next
 * screen or toast is awaited rather than read at once.
 */
package org.renvirex.www.cgmp.account;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;
import org.renvirex.www.cgmp.module.mine.profile.ProfileActivity;
import org.renvirex.www.cgmp.module.mine.profile.nickname.UpdateNickNameActivity;
import org.renvirex.www.cgmp.module.mine.register.RegisterActivity;
import org.renvirex.www.cgmp.module.mine.register.RegisterTwoActivity;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.SecurityActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.update_password.UpdatePasswordActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * From the Mine tab a new member registers (jobs 31-32), logs in, renames themself (37), changes the
 * password behind the verify dialog (42), logs out and logs in again with the new password.
 */
public class AccountJourneyTest extends AccountSteps {

    @Test
    public void newMemberRegistersEditsProfileChangesPasswordAndLogsInAgain() {
        // Registration, both logins and the Mine header all key on this one mobile.
        String mobile = "13800000101";
        MainActivity main = mineTab();
        click(main, R.id.my_login);
        LoginActivity login = next(LoginActivity.class);
        // The login toolbar's action opens registration.
        click(login, R.id.toolbar_editor);

        // Register, step one: the SMS code needs the image code first.
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.edit_mobile, mobile);
        // Asking for the SMS code before an image code is entered only shows a toast.
        click(register, R.id.btn_sendcode);
        assertEquals("請輸入圖形驗證碼", toast());
        click(register, R.id.btn_get_img_code);
        waitFor("image code", () -> register.findViewById(R.id.iv_img_code).getVisibility() == View.VISIBLE);
        // The image code is looked up on the server by the captcha sid that the register screen
        // keeps in its mSid field.
        type(register, R.id.edit_image_code, code(ReflectionHelpers.getField(register, "mSid")));
        click(register, R.id.btn_sendcode);
        // awaitCode polls the server until it has issued an SMS code for this mobile.
        type(register, R.id.edit_code, awaitCode(mobile));
        click(register, R.id.btn_next);

        // Step two: a password of at least 6 characters, then the login screen.
        RegisterTwoActivity two = await(RegisterTwoActivity.class);
        assertEquals(mobile, text(two, R.id.ed_username));
        // "abc12" has five characters, one short of the minimum.
        type(two, R.id.ed_password, "abc12");
        click(two, R.id.btn_login);
        assertEquals("請輸入至少6位的英文或數字", toast());
        type(two, R.id.ed_password, "abc123");
        click(two, R.id.btn_login);
        LoginActivity login2 = await(LoginActivity.class);
        type(login2, R.id.edit_mobile, mobile);
        type(login2, R.id.edit_password, "abc123");
        click(login2, R.id.btn_login);
        waitFor("login", login2::isFinishing);
        // Pausing and resuming Main makes Mine reload, and its name field shows the mobile once
        // the profile arrives.
        back(main);
        waitFor("member on Mine", () -> mobile.equals(text(main, R.id.my_username)));

        // Nickname: 2-18 lower-case letters, digits or Chinese.
        ProfileActivity profile = openProfile(main);
        click(profile, R.id.nick_name);
        UpdateNickNameActivity nickname = next(UpdateNickNameActivity.class);
        // Upper-case letters and the space both fall outside the allowed characters.
        type(nickname, R.id.et_nick_name, "New Name");
        click(nickname, R.id.btn_OK);
        assertEquals("請輸入2-18位中文字母數字", toast());
        type(nickname, R.id.et_nick_name, "newname");
        click(nickname, R.id.btn_OK);
        waitFor("nickname saved", nickname::isFinishing);
        // The profile screen resumes and shows the saved nickname.
        back(profile);
        assertEquals("newname", text(profile, R.id.tv_nick_name_val));

        // Change password: the old one passes the verify dialog, the new one is typed twice.
        click(main, R.id.rl_setting);
        click(next(SettingsActivity.class), R.id.rl_security);
        click(next(SecurityActivity.class), R.id.rl_update_password);
        // The security screen shows the verify dialog instead of opening a screen, and the old
        // password is typed straight into it.
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_password)).setText("abc123");
        click(verify.findViewById(R.id.tv_dialog_confirm));
        UpdatePasswordActivity update = await(UpdatePasswordActivity.class);
        type(update, R.id.et_new_code, "xyz789");
        // The two entries differ in the last character only.
        type(update, R.id.et_reconfirm, "xyz780");
        click(update, R.id.btn_OK);
        assertEquals("輸入兩次密碼不一致", toast());
        type(update, R.id.et_reconfirm, "xyz789");
        click(update, R.id.btn_OK);
        waitFor("password changed", update::isFinishing);

        // Log out from the profile, then only the new password logs in.
        click(profile, R.id.relative_quit);
        clickInDialog("確定");
        // Logging out deletes the stored member row.
        assertNull(member());
        back(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_login).getVisibility());
        click(main, R.id.my_login);
        LoginActivity again = next(LoginActivity.class);
        type(again, R.id.edit_mobile, mobile);
        type(again, R.id.edit_password, "abc123");
        click(again, R.id.btn_login);
        // The old password is rejected after a server reply, so the toast is awaited and the login
        // screen stays open.
        awaitToast("账号或密码错误");
        assertFalse(again.isFinishing());
        type(again, R.id.edit_password, "xyz789");
        click(again, R.id.btn_login);
        waitFor("login with the new password", again::isFinishing);
        back(main);
        // The nickname saved on the server shows again after the new login.
        waitFor("member on Mine", () -> "newname".equals(text(main, R.id.my_username)));
    }
}
