/*
 * Short-lived screen that runs QQ login as soon as its views are built. initViews sets up the SDK
 * through the presenter and starts login, and onActivityResult hands the SDK's result to the
 * presenter. The presenter then calls loginResult with the server's reply. Failure paths post a
 * CLOSE_BAR MineEvent; success saves the member as type 2, records the mobile, syncs, and finishes
 * with result code 2.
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
import org.renvirex.www.cgmp.di.components.DaggerShareQQComponent;
import org.renvirex.www.cgmp.di.modules.ShareQQModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.register.ProfileHelper;

public class ShareQQLoginActivity extends BaseActivity<IShareQQLoginContract.IPresenter> implements IShareQQLoginContract.IView {
    public static void activityStart(Context context) {
        Intent intent = new Intent(context, ShareQQLoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_share_login_qq;
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    @Override
    protected void initInjector() {
        DaggerShareQQComponent.builder()
                .applicationComponent(getAppComponent())
                .shareQQModule(new ShareQQModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        initStatusBar();

        // qqLogin uses the Tencent instance that initQQ creates, so this order is required.
        mPresenter.initQQ("YOUR_QQ_APP_ID");
        mPresenter.qqLogin("all");
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        // A null Intent is treated as the user backing out. No SDK listener runs, so this path
        // closes the bar, shows a toast and finishes by itself.
        if (ObjectUtils.isNotEmpty(data)) {
            mPresenter.resultActivity(reqCode, resCode, data);
        } else {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            ToastShort("取消登錄");
            finish();
        }
    }

    public void toastMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Checks the reply in four steps: the reply exists, its code is 1, the data list is non-empty,
     * and the first item is non-null. Each failed step closes the bar and shows a message, and the
     * screen stays open on these paths.
     */
    public void loginResult(MemberInfoBean memberInfoBean) {
        if (memberInfoBean == null) {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            ToastUtils.showLong("登錄失敗");
            return;
        }

        if (memberInfoBean.getCode() != 1) {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            // A code other than 1 shows the server's own message rather than a fixed one.
            ToastUtils.showLong(memberInfoBean.getMsg());
            return;
        }

        List<MemberInfoBean.DataBean> list = memberInfoBean.getData();
        if (list == null || list.size() <= 0) {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            ToastUtils.showLong("登錄失敗");
            return;
        }
        MemberInfoBean.DataBean bean = list.get(0);
        if (bean == null) {
            mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
            ToastUtils.showLong("登錄失敗");
            return;
        }

        // Type 2 matches the type value "2" the presenter sends to the server in the login
        // request.
        mPresenter.updateLocalData(bean, 2);
        ToastUtils.showShort("登錄成功");
        String mobile = bean.getMobile();
        // ProfileHelper is only updated when the reply carries a non-empty mobile.
        if (ObjectUtils.isNotEmpty(mobile)) {
            ProfileHelper.setMemberNO(mobile);
        }
        MyApplication.sync();
        // Result code 2 marks success for the caller. The presenter's cancel path sets 1 instead.
        setResult(2);
        finish();
    }

    @Override
    protected void onDestroy() {
        mPresenter.destroy();
        super.onDestroy();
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
