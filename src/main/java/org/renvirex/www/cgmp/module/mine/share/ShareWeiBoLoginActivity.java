/*
 * Weibo login screen that gives its presenter the app key, redirect URL and scope in initViews. It
 * forwards every activity result to the presenter. showMessage shows a toast and finishes, and
 * loginResult checks the server's login reply. Each loginResult failure path closes the bar and
 * finishes. Success saves the member as type 4, records the mobile, syncs, and finishes with
 * result code 2.
 */
package org.renvirex.www.cgmp.module.mine.share;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.event.MineEvent;
import org.renvirex.www.cgmp.di.components.DaggerShareWeiBoComponent;
import org.renvirex.www.cgmp.di.modules.ShareWeiBoModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.register.ProfileHelper;

public class ShareWeiBoLoginActivity extends BaseActivity<IShareWeiBoLoginContract.IPresenter> implements IShareWeiBoLoginContract.IView {
    public static void activityStart(Context context) {
        Intent intent = new Intent(context, ShareWeiBoLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_share_login_weibo;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initInjector() {
        DaggerShareWeiBoComponent.builder()
                .applicationComponent(getAppComponent())
                .shareWeiBoModule(new ShareWeiBoModule(this))
                .build()
                .inject(this);
    }

    /**
     * Finishes right after the toast, so any message sent here also ends the screen.
     */
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void initViews() {
        initStatusBar();
        // App key, redirect URL and scope are fixed values passed unchanged to initWeiBo.
        String weiBoAppKey = "YOUR_WEIBO_APP_KEY";
        String redirectUrl = "https://api.weibo.com/oauth2/default.html";
        //新浪微博授权 Scope
        String scope = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";
        // The scope is one comma-separated string of permissions handed to the presenter as is.
        mPresenter.initWeiBo(weiBoAppKey, redirectUrl, scope);
    }

    /**
     * Uses the same four checks as the QQ screen: the reply exists, its code is 1, the list is
     * non-empty, and the first item is non-null. Here every failed check also finishes the
     * activity.
     */
    public void loginResult(MemberInfoBean memberInfoBean) {
        if (memberInfoBean == null) {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            ToastUtils.showLong("登錄失敗");
            finish();
            return;
        }

        if (memberInfoBean.getCode() != 1) {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            // A code other than 1 shows the server's own message.
            ToastUtils.showLong(memberInfoBean.getMsg());
            finish();
            return;
        }

        List<MemberInfoBean.DataBean> list = memberInfoBean.getData();
        if (list == null || list.size() <= 0) {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            ToastUtils.showLong("登錄失敗");
            finish();
            return;
        }

        MemberInfoBean.DataBean bean = list.get(0);
        if (bean == null) {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            ToastUtils.showLong("登錄失敗");
            finish();
            return;
        }

        // This screen saves the member with type 4, where the QQ screen passes 2.
        mPresenter.updateLocalData(bean, 4);
        ToastUtils.showShort("登錄成功");
        String mobile = bean.getMobile();
        // ProfileHelper is only updated when the reply carries a non-empty mobile.
        if (ObjectUtils.isNotEmpty(mobile)) {
            ProfileHelper.setMemberNO(mobile);
        }
        MyApplication.sync();
        // Result code 2 is set before finish so the caller receives it in its own
        // onActivityResult.
        setResult(2);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Here super runs first, and the result is passed on even when data is null. The QQ screen
        // handles a null Intent itself.
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.activityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
