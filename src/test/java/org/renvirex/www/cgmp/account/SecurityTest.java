/*
 * Checks the account-security and more-security screens, reached by logging in and going from Mine
 * through Settings to Security. One test covers the mobile row, the current-password dialog shown
 * before a password change, and the refusal for a member whose stored login type is 3. The other
 * checks that more-security opens UnlockWechatActivity and UnlockWeiboActivity with their titles.
 */
package org.renvirex.www.cgmp.account;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.mine.profile.mobile.UpdateMobileActivity;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.SecurityActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.more.MoreSecurityActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.more.UnlockWechatActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.more.UnlockWeiboActivity;
import org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordActivity;
import org.renvirex.www.cgmp.widget.AlertMessageDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account security (job 41) and more security (43), reached from Mine through Settings. The
 * password change itself (42) is in AccountJourneyTest.
 */
public class SecurityTest extends AccountSteps {

    /**
     * Each hop uses next(), so each click must start exactly the expected screen as the next
     * activity.
     */
    private static SecurityActivity security(String mobile) {
        MainActivity main = mineAsMember(mobile, "abc123");
        click(main, R.id.rl_setting);
        click(next(SettingsActivity.class), R.id.rl_security);
        return next(SecurityActivity.class);
    }

    @Test
    public void securityShowsTheMobileAndRefusesAWrongPassword() {
        String mobile = "13800000501";
        SecurityActivity security = security(mobile);
        assertEquals(mobile, text(security, R.id.tv_phone_num_val));
        click(security, R.id.rl_phone_num);
        next(UpdateMobileActivity.class);

        // A wrong password is refused, with an offer to reset it.
        click(security, R.id.rl_update_password);
        // Choosing a password change first shows a dialog asking for the current password.
        Dialog verify = ShadowDialog.getLatestDialog();
        ((EditText) verify.findViewById(R.id.et_password)).setText("abc124");
        click(verify.findViewById(R.id.tv_dialog_confirm));
        // The refusal comes as an AlertMessageDialog after the server answers, and no screen has
        // been started.
        waitFor("refusal", () -> ShadowDialog.getLatestDialog() instanceof AlertMessageDialog);
        assertNull(shadowOf(app()).peekNextStartedActivity());
        // The dialog's reset action opens FindPasswordActivity and also closes the password
        // dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_reset));
        next(FindPasswordActivity.class);
        assertFalse(verify.isShowing());

        // A member who logged in through WeChat or Weibo has no password here.
        UserIDTable row = member();
        // Only the local row is changed to login type 3, so the check that follows reads the
        // stored row.
        row.setLoginType(3);
        MyApplication.getDaoSession().getUserIDTableDao().update(row);
        click(security, R.id.rl_update_password);
        assertEquals("第三方登錄 不需要修改密碼", toast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertMessageDialog);
    }

    @Test
    public void moreSecurityOpensTheWechatAndWeiboScreens() {
        SecurityActivity security = security("13800000502");
        click(security, R.id.rl_more_security);
        MoreSecurityActivity more = next(MoreSecurityActivity.class);
        click(more, R.id.rl_wechat);
        UnlockWechatActivity wechat = next(UnlockWechatActivity.class);
        assertEquals(wechat.getString(R.string.unlock_wechat), text(wechat, R.id.toolbar_title));
        // The more-security screen is still alive under the WeChat screen, so its Weibo row can be
        // clicked directly.
        click(more, R.id.rl_weibo);
        UnlockWeiboActivity weibo = next(UnlockWeiboActivity.class);
        assertEquals(weibo.getString(R.string.unlock_weibo), text(weibo, R.id.toolbar_title));
    }
}
