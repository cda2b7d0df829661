/*
 * Drives the Mine tab of MainActivity through two scenarios, using the helpers inherited from
 * MineBase. The guest test checks the logged-out layout, and checks that each row launches its
 * screen. The profile row first raises a toast and then sends the guest to login. The member test
 * registers an account, sets its profile on the server and logs in through the app. It then waits
 * for the tab to show the fetched nickname, mobile and avatar, and checks the profile row copied
 * into the local database.
 */
package org.renvirex.www.cgmp.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.db.table.UserInfoTable;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.mine.help.HelpActivity;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;
import org.renvirex.www.cgmp.module.mine.play_history.PlayHistoryActivity;
import org.renvirex.www.cgmp.module.mine.profile.ProfileActivity;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryActivity;
import org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: the Mine tab, as a guest and as a logged-in member.
 */
public class MineTest extends MineBase {

    @Test
    public void guestSeesLoginPromptAndEntriesOpenTheirScreens() {
        MainActivity main = startApp();
        // Index 3 selects the Mine tab; the fragment is then looked up by its tag rather than by
        // pager position.
        bottomTab(main, 3);
        View mine = main.getSupportFragmentManager().findFragmentByTag(MainActivity.MINE_FRAGMENT).getView();
        // With no login the login prompt is visible and the username field is gone; the member
        // test asserts the reverse of both.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.my_login).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.my_username).getVisibility());

        click(mine.findViewById(R.id.rl_profile));
        // The toast is read straight after the click, before started(...) is checked, so the
        // message must come from this tap.
        assertEquals("需要登錄才能查看個人信息", toast());
        started(LoginActivity.class);
        click(mine.findViewById(R.id.my_login));
        started(LoginActivity.class);
        click(mine.findViewById(R.id.rl_play_history));
        started(PlayHistoryActivity.class);
        click(mine.findViewById(R.id.rl_local_audio));
        started(RadioLocalCategoryActivity.class);
        click(mine.findViewById(R.id.rl_local_video));
        started(VideoLocalCategoryActivity.class);
        click(mine.findViewById(R.id.rl_help));
        started(HelpActivity.class);
        click(mine.findViewById(R.id.rl_setting));
        started(SettingsActivity.class);
    }

    @Test
    public void memberProfileIsFetchedAndShown() {
        JsonObject member = newMember("13911000902");
        // The profile is set before the app even starts, so the nickname seen later can only
        // arrive through the fetch the Mine tab makes after login.
        as(member, "amember/edit_info", "{\"nickname\":\"小明\",\"sex\":0}");
        MainActivity main = startApp();
        loginThroughApp("13911000902", "pass1234");
        bottomTab(main, 3);
        View mine = main.getSupportFragmentManager().findFragmentByTag(MainActivity.MINE_FRAGMENT).getView();
        TextView name = mine.findViewById(R.id.my_username);
        // The profile arrives asynchronously, so the username view is polled until it turns
        // visible before its text is read.
        waitFor("profile shown", () -> name.getVisibility() == View.VISIBLE);
        assertEquals("小明", name.getText().toString());
        // The user id field is expected to show the mobile number the account was registered with.
        assertEquals("13911000902", ((TextView) mine.findViewById(R.id.my_user_id)).getText().toString());
        assertEquals(View.GONE, mine.findViewById(R.id.my_login).getVisibility());
        // the avatar is saved under Photo/ and the profile row kept locally
        UserInfoTable info = MyApplication.getDaoSession().getUserInfoTableDao().loadAll().get(0);
        // Both the path suffix and the file's presence on disk are checked, so a stored path with
        // no saved file still fails.
        assertTrue(info.getMember_avatar().endsWith("Photo/avatar.png") && FileUtils.isFileExists(info.getMember_avatar()));
        // and shown from there (img_avatar, a plain drawable, stands in when it cannot be loaded)
        ImageView avatar = mine.findViewById(R.id.avatar);
        // The image loads asynchronously, so the drawable type is polled rather than asserted
        // once.
        waitFor("avatar shown", () -> avatar.getDrawable() instanceof GlideDrawable);
        click(mine.findViewById(R.id.rl_profile));
        started(ProfileActivity.class);
    }
}
