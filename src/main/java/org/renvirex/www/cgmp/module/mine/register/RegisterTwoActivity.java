/*
 * Second registration screen. It takes the country code and mobile number from the launching
 * Intent and asks for a password. On click it serializes the parameters with Gson, AES-encrypts
 * the JSON and sends it, with the device MAC address, through the injected presenter. The
 * presenter passes the server reply back to GotoNext. On code 1, GotoNext saves each returned
 * member locally and opens the login screen.
 */
package org.renvirex.www.cgmp.module.mine.register;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.RegisterTwoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.RegisterTwoParametersBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.app.utils.CGDeviceUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerRegisterTwoComponent;
import org.renvirex.www.cgmp.di.modules.RegisterTwoModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;

public class RegisterTwoActivity extends BaseActivity<IRegisterTwoContract.IPresenter> implements IRegisterTwoContract.IView {

    @BindView(R.id.ed_username)
    EditText edUsername;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;

    /**
     * countryNum and mobile stay null until initInjector reads them from the Intent; passWord is
     * refreshed by validateInput on every click.
     */
    private String countryNum, mobile, passWord = "";
    private Gson gson = MyApplication.getGson();

    @Override
    protected void initViews() {
        super.initViews();
        initBar();
    }

    private void initBar() {
        initStatusBar();
        toolbarTitle.setText("請輸入密碼");
        toolbarTitle.setVisibility(View.VISIBLE);
        ibBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected int attachLayoutRes() {

        return R.layout.activity_register_two;
    }


    @Override
    protected void initInjector() {
        Intent intent = getIntent();
        countryNum = intent.getStringExtra("countrycode");
        mobile = intent.getStringExtra("mobile");

        LogCG.i("countrycode: %s, mobile: %s", countryNum, mobile);

        // edUsername must already be bound here, or setText throws; disabling it keeps the number
        // sent later equal to the one from the Intent.
        edUsername.setText(mobile);
        edUsername.setEnabled(false);

        // Injection fills mPresenter, which onViewClicked and GotoNext both depend on.
        DaggerRegisterTwoComponent.builder()
                .applicationComponent(getAppComponent())
                .registerTwoModule(new RegisterTwoModule(this))
                .build().inject(this);

    }

    // Returns "ok" when the input is valid, otherwise the message to show
    private String validateInput() {

        // Side effect: the field is updated here and read by onViewClicked, so validation must run
        // before the parameters are built. For example, an empty field returns the enter-password
        // prompt, "abc12" has length 5 and returns the minimum-length prompt, and "abc123" returns
        // "ok".
        passWord = edPassword.getText().toString();
        if (ObjectUtils.isEmpty(passWord))
            return "請輸入密碼";
        if (passWord.length() < 6)
            return "請輸入至少6位的英文或數字";
        return "ok";
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked() {

        String checkInput = validateInput();
        if (!checkInput.equals("ok")) {
            ToastUtils.showLong(checkInput);
        } else {

            // The mobile number fills two constructor positions. Only the AES ciphertext of this
            // JSON, wrapped with the MAC address, is passed to the presenter.
            RegisterTwoParametersBean registerParametersBean = new RegisterTwoParametersBean(
                    countryNum, mobile, "y", mobile, passWord);
            String json = gson.toJson(registerParametersBean);
            String temp = AESHelper.aesEncrypt(json);
            EncryptPostParametersBean encryptPostParametersBean = new EncryptPostParametersBean(
                    temp, CGDeviceUtils.getMacAddress());

            mPresenter.RegisterTwoStep(encryptPostParametersBean);
        }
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
    public void GotoNext(RegisterTwoBean registerTwoBean) {
        // Reached for every reply, since the presenter forwards failed codes too; a non-1 code
        // only toasts the server message and keeps the user here.
        if (registerTwoBean.getCode() != 1) {
            ToastUtils.showShort(registerTwoBean.getMsg());
        } else {

            // Each data entry is saved with login method 1 and triggers a LoginActivity start, so
            // an empty list saves nothing and leaves the user on this screen.
            for (RegisterTwoBean.DataBean dataBean : registerTwoBean.getData()) {

                // Only the member id and token come from the reply; username and mobile are both
                // set to the number from the Intent.
                MemberInfoBean.DataBean userBean = new MemberInfoBean.DataBean();
                userBean.setMember_id(dataBean.getMember_id());
                userBean.setToken(dataBean.getToken());
                userBean.setUsername(mobile);
                userBean.setMobile(mobile);

                mPresenter.updateLocalData(userBean, 1);

                ProfileHelper.setMemberNO(mobile);

                LoginActivity.activityStart(RegisterTwoActivity.this);
            }
        }
    }
}
