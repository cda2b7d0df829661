/*
 * Checks the profile screen and its gender, e-mail and mobile screens for a logged-in member,
 * comparing each change on screen with serverProfile, the member's record as the server returns
 * it. Each test logs in through mineAsMember with password abc123 and opens the profile. It then
 * works the pickers, dialogs and sub-screens, and waits until the server reflects the edit. For
 * the avatar, the test writes an image file and feeds it to the photo picker as its GET_CONTENT
 * result.
 */
package org.renvirex.www.cgmp.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.imnjh.imagepicker.activity.PhotoPickerActivity;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.mine.profile.ProfileActivity;
import org.renvirex.www.cgmp.module.mine.profile.email.UpdateEmailActivity;
import org.renvirex.www.cgmp.module.mine.profile.gender.GenderActivity;
import org.renvirex.www.cgmp.module.mine.profile.mobile.UpdateMobileActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Profile (job 36) and its own screens: gender (38), e-mail (39) and mobile (40). The nickname
 * screen (37) and logout are in AccountJourneyTest.
 */
public class ProfileTest extends AccountSteps {

    /**
     * Every caller passes its own mobile, while the password is always abc123.
     */
    private static ProfileActivity profile(String mobile) {
        return openProfile(mineAsMember(mobile, "abc123"));
    }

    /**
     * Writes a 64×48 solid blue PNG to picked.png in the cache directory, replacing any earlier
     * file. Bitmap.compress ignores the quality value 100 for PNG.
     */
    private static File picture() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app().getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void profileShowsTheMemberFromTheServerAndSavesAvatarBirthdayAndArea() throws IOException {
        String mobile = "13800000401";
        MainActivity main = mineAsMember(mobile, "abc123");
        // The nickname changes elsewhere; the profile fetches it.
        UserIDTable m = member();
        // The nickname is changed on the server with the stored member_id and token. The screen
        // can only show elsewhere if it fetches the profile when it opens.
        server("amember/edit_info", "{\"member_id\":\"" + m.getMember_id() + "\",\"token\":\"" + m.getToken() + "\",\"nickname\":\"elsewhere\"}");
        ProfileActivity profile = openProfile(main);
        assertEquals("elsewhere", text(profile, R.id.tv_nick_name_val));
        assertEquals(mobile, text(profile, R.id.tv_phone_num_val));
        assertEquals("未設置", text(profile, R.id.tv_email_val));

        // Avatar: the picker saves the picture, which is sent as base64.
        click(profile, R.id.my_user_head);
        PhotoPickerActivity picker = next(PhotoPickerActivity.class);
        // The picker starts a GET_CONTENT request, which is answered with a file URI pointing to
        // the generated picture.
        Intent pick = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(picker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        // Handing the picker's result back to the profile starts the upload. Success shows as the
        // toast and as a server avatar path containing /media/avatar/.
        returnResult(picker, profile);
        awaitToast("頭像更新成功。");
        assertTrue(serverProfile().get("member_avatar").getAsString().contains("/media/avatar/"));

        // Birthday, from the date dialog.
        click(profile, R.id.birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the field reads 1990-03-05.
        date.updateDate(1990, 2, 5);
        clickInDialog("確定");
        assertEquals("1990-03-05", text(profile, R.id.tv_birthday_val));
        waitFor("birthday saved", () -> "1990-03-05".equals(serverProfile().get("birthday").getAsString()));

        // Area, from the province, city and county wheels.
        click(profile, R.id.location);
        // The area wheels come up as a new dialog, so the wait ends when the latest dialog is no
        // longer the date dialog. Confirming with the wheels untouched gives the area checked
        // below.
        waitFor("area wheels", () -> ShadowDialog.getLatestDialog() != date);
        clickInDialog("確定");
        assertEquals("北京市 北京市 東城區", text(profile, R.id.tv_location_val));
        waitFor("area saved", () -> "北京市 北京市 東城區".equals(serverProfile().get("member_areainfo").getAsString()));
    }

    @Test
    public void genderIsSavedAndShown() {
        ProfileActivity profile = profile("13800000402");
        click(profile, R.id.gender);
        GenderActivity gender = next(GenderActivity.class);
        click(gender, R.id.female);
        awaitToast("修改成功");
        // Female is stored as sex 2 on the server and shown as 女 on the profile.
        assertEquals(2, serverProfile().get("sex").getAsInt());
        back(profile);
        assertEquals("女", text(profile, R.id.tv_gender_val));
    }

    @Test
    public void emailIsBoundWithItsCode() {
        String email = "m403@example.com";
        ProfileActivity profile = profile("13800000403");
        click(profile, R.id.email);
        UpdateEmailActivity screen = next(UpdateEmailActivity.class);
        // Without the dot before com, this address fails the e-mail format check.
        type(screen, R.id.et_email, "m403@examplecom");
        click(screen, R.id.aum_btn_getcode);
        assertEquals("您的郵箱格式不正確", toast());
        type(screen, R.id.et_email, email);
        click(screen, R.id.aum_btn_getcode);
        type(screen, R.id.et_email_code, awaitCode(email));
        click(screen, R.id.btn_OK);
        waitFor("e-mail bound", screen::isFinishing);
        assertEquals(email, serverProfile().get("email").getAsString());
        back(profile);
        assertEquals(email, text(profile, R.id.tv_email_val));
    }

    @Test
    public void mobileIsChangedWithItsCode() {
        String mobile = "13800000404";
        String newMobile = "13900000404";
        ProfileActivity profile = profile(mobile);
        click(profile, R.id.phone_num);
        UpdateMobileActivity screen = next(UpdateMobileActivity.class);
        // The screen starts filled with the current mobile, so asking for a code without changing
        // it is refused.
        assertEquals(mobile, text(screen, R.id.et_mobile));
        click(screen, R.id.aum_btn_getcode);
        assertEquals("手機號碼並未修改", toast());
        type(screen, R.id.et_mobile, newMobile);
        click(screen, R.id.aum_btn_getcode);
        // The code is sent to the new number, and confirming it makes that number the member's
        // mobile.
        type(screen, R.id.et_mobile_code, awaitCode(newMobile));
        click(screen, R.id.btn_OK);
        waitFor("mobile changed", screen::isFinishing);
        JsonObject onServer = serverProfile();
        assertEquals(newMobile, onServer.get("mobile").getAsString());
        back(profile);
        assertEquals(newMobile, text(profile, R.id.tv_phone_num_val));
    }
}
