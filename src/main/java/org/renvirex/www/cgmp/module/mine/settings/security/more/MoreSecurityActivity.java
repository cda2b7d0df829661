/*
 * Shows the screen laid out by R.layout.activity_more_security and sends the user on to one of two
 * unlock screens. activityStart opens it from any Context, and BaseActivity then uses
 * attachLayoutRes and initViews to build it. The rl_wechat and rl_weibo rows are bound to
 * onViewClicked, which picks the next screen by the tapped view's id.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.more;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity;

public class MoreSecurityActivity extends BaseActivity {
    /**
     * Callers need only a Context, because the screen reads nothing from its Intent.
     */
    public static void activityStart(Context context) {
        Intent intent = new Intent(context, MoreSecurityActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title text comes from string resources, so it follows the device locale. The toolbar
        // title is shown only after its text is set.
        String title = getResources().getString(R.string.more_security);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        initStatusBar();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_more_security;
    }

    @OnClick({R.id.rl_wechat, R.id.rl_weibo})
    public void onViewClicked(View view) {
        // Each row id opens exactly one unlock screen. An id not listed falls out of the switch
        // with no action.
        switch (view.getId()) {
            case R.id.rl_wechat:
                UnlockWechatActivity.activityStart(this);
                break;
            case R.id.rl_weibo:
                UnlockWeiboActivity.activityStart(this);
                break;
        }
    }

}
