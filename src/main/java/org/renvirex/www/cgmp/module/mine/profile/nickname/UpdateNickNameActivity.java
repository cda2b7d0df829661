/*
 * Screen for editing the user's nickname. Dagger injects the presenter in initInjector. initViews
 * then shows the toolbar title and back button and asks the presenter for the cached nickname,
 * which comes back through showData. The OK button checks connectivity and the nickname format
 * before handing the text to the presenter, and the delete icon clears the field.
 */
package org.renvirex.www.cgmp.module.mine.profile.nickname;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tianma.netdetector.lib.NetworkUtils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.di.components.DaggerUpdateNickNameComponent;
import org.renvirex.www.cgmp.di.modules.UpdateNickNameModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;

/**
 * @Description 修改昵称界面
 */
public class UpdateNickNameActivity extends BaseActivity<IUpdateNickNameContract.IPresenter> {
    @BindView(R.id.et_nick_name)
    EditText etNickName;


    /**
     * Static entry point, so a caller only needs a Context to open this screen.
     */
    public static void activityStart(Context context) {
        context.startActivity(new Intent(context, UpdateNickNameActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_nickname;
    }

    @Override
    protected void initInjector() {
        DaggerUpdateNickNameComponent.builder()
                .applicationComponent(getAppComponent())
                .updateNickNameModule(new UpdateNickNameModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();
        //标题
        String string = getResources().getString(R.string.update_nick_name);
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(string);
        toolbarTitle.setVisibility(View.VISIBLE);

        // Prefills the edit text from the locally cached user info, if any exists.
        mPresenter.showData();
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

    @OnClick({R.id.btn_OK, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_OK:
                // Connectivity is checked before the format, so an offline user sees the network
                // toast even when the nickname is invalid.
                if (!NetworkUtils.isConnected(this)) {
                    ToastShort("請連接網絡");
                    return;
                }
                updateNickName();
                break;
            case R.id.iv_delete:
                etNickName.setText("");
                break;
        }
    }

    private void updateNickName() {
        // 检验nickName
        String trim = etNickName.getText().toString();
        // Accepts 2 to 18 characters, each a digit, a lowercase ASCII letter or a CJK ideograph
        // from U+4E00 to U+9FA5; e.g. "ab1" passes, while "a" and "Ab" fail.
        String pattern = "^[0-9a-z\\x{4e00}-\\x{9fa5}]{2,18}$";
        // 2-18位中文、小写字母或数字
        if (!trim.matches(pattern + "+")) {
            ToastShort("請輸入2-18位中文字母數字");
            return;
        }
        mPresenter.updateNickName(trim);
    }

    /**
     * Called back by the presenter with the cached user info.
     */
    public void showData(UserInfoBean.DataBean localData) {
        etNickName.setText(localData.getNickname());
    }
}
