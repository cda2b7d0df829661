/*
 * Runs the "mine" account tab. After Dagger injection it registers on the event bus and shows a
 * login prompt when there is no login session. On each resume it asks the presenter for data; the
 * presenter then calls back showData with the member details or showDefault to restore the
 * logged-out look. Taps open login (request code 1), the profile, help, local audio, local video,
 * play history or settings, and whether the profile or login opens depends on the login state.
 */
package org.renvirex.www.cgmp.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.app.event.MineEvent;
import org.renvirex.www.cgmp.app.helper.LoginHelper;
import org.renvirex.www.cgmp.di.components.ApplicationComponent;
import org.renvirex.www.cgmp.di.components.DaggerMineComponent;
import org.renvirex.www.cgmp.di.modules.MineModule;
import org.renvirex.www.cgmp.module.base.BaseFragment;
import org.renvirex.www.cgmp.module.mine.help.HelpActivity;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;
import org.renvirex.www.cgmp.module.mine.play_history.PlayHistoryActivity;
import org.renvirex.www.cgmp.module.mine.profile.ProfileActivity;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryActivity;
import org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<IMineView.IPresenter> {
    @BindView(R.id.avatar)
    CircleImageView civHead;


    @BindView(R.id.rl_profile)
    RelativeLayout relativePersonalInfo;

    @BindView(R.id.rl_setting)
    RelativeLayout relativeSetting;

    @BindView(R.id.my_username)
    TextView myUsername;
    @BindView(R.id.my_user_id)
    TextView myUserId;
    @BindView(R.id.rl_local_audio)
    RelativeLayout relativeRelativeLocalAudio;
    @BindView(R.id.rl_local_video)
    RelativeLayout relativeLocalVideo;
    @BindView(R.id.rl_play_history)
    RelativeLayout relativePlayHistory;
    @BindView(R.id.my_userno)
    TextView myUserNO;
    @BindView(R.id.my_login)
    TextView myLogin;

    @Override
    protected ApplicationComponent getAppComponent() {
        return super.getAppComponent();
    }

    @Override
    protected void initInjector() {
        // Builds the mine component from the app component and a MineModule holding this fragment,
        // then injects this fragment's fields.
        DaggerMineComponent.builder().applicationComponent(getAppComponent()).mineModule(new MineModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        toolbar.setVisibility(View.GONE);
        // Registration relies on this class having a @Subscribe method, which onEvent provides.
        mEventBus.register(this);
        // When logged out, the prompt is shown and the name and id are hidden. When logged in, the
        // layout defaults stay until showData fills them.
        if (!LoginHelper.isLogin(mDaoSession)) {
            myLogin.setVisibility(View.VISIBLE);
            myUsername.setVisibility(View.GONE);
            myUserId.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Data is requested on every resume, so changes made in the login or profile screens
        // appear on return.
        mPresenter.showData();
    }

    public void showData(UserInfoBean.DataBean member) {
        // Only a member with a non-null avatar is shown. For a null member or a null avatar
        // nothing changes, and the views keep their previous state.
        if (member != null && member.getMember_avatar() != null) {
            myLogin.setVisibility(View.GONE);
            myUsername.setVisibility(View.VISIBLE);
            // An empty or missing nickname falls back to the app name.
            if (member.getNickname() == null || member.getNickname().equals("")) {
                myUsername.setText(R.string.app_name);
            } else {
                myUsername.setText(member.getNickname());
            }
            // The member number, hidden again by showDefault.
            myUserId.setText(member.getUsername());
            myUserId.setVisibility(View.VISIBLE);
            // The avatar skips both the disk and memory caches so that a new image at the same URL
            // appears at once; a failed load shows the default avatar.
            Glide.with(this)
                    .load(member.getMember_avatar())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .centerCrop()
                    .error(R.drawable.img_avatar)
                    .into(civHead);
            // The bar-closing event also reaches this fragment's own onEvent, which ignores it.
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MineEvent event) {
    }

    /**
     * Restores the logged-out look: login prompt visible, name and id hidden, default avatar.
     */
    public void showDefault() {
        myLogin.setVisibility(View.VISIBLE);
        myUsername.setVisibility(View.GONE);
        myUserId.setVisibility(View.GONE);
        civHead.setImageResource(R.drawable.img_avatar);
    }

    /**
     * Eleven ids are bound, but my_user_id and my_username have no case below, so tapping them
     * does nothing.
     */
    @OnClick({R.id.rl_profile, R.id.rl_setting, R.id.avatar, R.id.rl_local_video, R.id.rl_local_audio, R.id.rl_play_history, R.id.my_userno, R.id.my_login, R.id.rl_help, R.id.my_user_id, R.id.my_username})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.my_login:
                // Opens login with request code 1.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
                break;
            case R.id.avatar:
                // A logged-in user goes to the profile, and the return skips the login launch
                // below. Otherwise login opens without a toast.
                if (LoginHelper.isLogin(mDaoSession)) {
                    ProfileActivity.activityStart(mContext);
                    return;
                }
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
                break;
            case R.id.my_userno:
            // Both ids share this branch. A logged-out user gets a toast explaining that login is
            // needed, then the login screen.
            case R.id.rl_profile:
                if (LoginHelper.isLogin(mDaoSession)) {
                    ProfileActivity.activityStart(mContext);
                    return;
                }
                ToastUtils.showShort("需要登錄才能查看個人信息");
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);

                break;
            case R.id.rl_help:
                HelpActivity.activityStart(mContext);
                break;
            case R.id.rl_local_audio:
                RadioLocalCategoryActivity.activityStart(mContext);
                break;
            case R.id.rl_local_video:
                VideoLocalCategoryActivity.activityStart(mContext);
                break;
            case R.id.rl_play_history:
                PlayHistoryActivity.activityStart(mContext);
                break;
            case R.id.rl_setting:
                SettingsActivity.activityStart(mContext);
                break;
        }
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of the login request is passed only to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
