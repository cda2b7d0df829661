/*
 * Shows the screen from R.layout.activity_unlock_weibo, titled with R.string.unlock_weibo, and
 * routes btn_unlock taps to onViewClicked. MoreSecurityActivity reaches it through activityStart
 * with no extras. BaseActivity builds it through attachLayoutRes and initViews.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.more;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.module.base.BaseActivity;

public class UnlockWeiboActivity extends BaseActivity {

    /**
     * The Intent carries no extras, so the screen needs no input from its caller.
     */
    public static void activityStart(Context context) {
        Intent intent = new Intent(context, UnlockWeiboActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();
        // The title text comes from resources, and the toolbar title is made visible only after
        // the text is set.
        String title = getResources().getString(R.string.unlock_weibo);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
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
        // BaseActivity inflates this layout. It must contain btn_unlock, which the paired binding
        // requires.
        return R.layout.activity_unlock_weibo;

    }

    @OnClick(R.id.btn_unlock)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_unlock:
                break;
        }
    }
}
