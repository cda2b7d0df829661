/*
 * Lets the user set a new password after the find-password step. The launcher passes the account
 * number, verification code, channel type and country code as extras, and initViews reads them
 * back. The OK button validates both password fields, builds a parameter bean, turns it into JSON
 * with Gson, encrypts that with AESHelper and wraps the result in UpdatePasswordParametersBean for
 * the presenter. An mType of "email" goes to findPasswordByEmail; any other value goes to
 * findPasswordByMobile. The presenter closes the screen with result 1 on success, and the back key
 * closes it with result 2.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tianma.netdetector.lib.NetworkUtils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByEmailParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByMobileParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdatePasswordParametersBean;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.di.components.DaggerResetPasswordComponent;
import org.renvirex.www.cgmp.di.modules.ResetPasswordModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;

public class ResetPasswordActivity extends BaseActivity<IResetPasswordContract.IPresenter> {

    @BindView(R.id.arp_et_newpwd1)
    EditText etPsw1;
    @BindView(R.id.arp_et_newpwd2)
    EditText etPsw2;

    /**
     * These four are filled only from the intent in initViews and are read when the OK button
     * builds the request.
     */
    private String mNo;
    private String mCode;
    private String mType;
    private String mCountryCode;
    private Gson gson = new Gson();

    /**
     * The extra keys written here must match the ones read in initViews.
     */
    public static void startActivity(Context context,
                                     String no,
                                     String code,
                                     String type,
                                     String countryCode) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("no", no);
        intent.putExtra("code", code);
        intent.putExtra("type", type);
        intent.putExtra("countryCode", countryCode);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();


        initStatusBar();
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("密碼修改");
        toolbarTitle.setVisibility(View.VISIBLE);

        Intent intent = getIntent();
        // A missing extra leaves its field null. mType in particular must be set, since
        // onViewClicked calls equals on it.
        mNo = intent.getStringExtra("no");
        mCode = intent.getStringExtra("code");
        mType = intent.getStringExtra("type");
        mCountryCode = intent.getStringExtra("countryCode");
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initInjector() {
        // Injects this activity's members from a component built on the application component and
        // a module that holds this activity.
        DaggerResetPasswordComponent
                .builder()
                .applicationComponent(getAppComponent())
                .resetPasswordModule(new ResetPasswordModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_reset_password;
    }

    private FindPasswordByEmailParameterBean getFindPasswordByEmailParameter() {
        // Only the first field is sent; valPsw has already checked that both trimmed fields match.
        return new FindPasswordByEmailParameterBean(
                mType,
                mNo,
                mCode,
                etPsw1.getText().toString().trim()
        );
    }

    /**
     * Same as the email bean, plus the country code.
     */
    private FindPasswordByMobileParameterBean getFindPasswordByPhoneParameter() {
        return new FindPasswordByMobileParameterBean(
                mType,
                mNo,
                mCode,
                etPsw1.getText().toString().trim(),
                mCountryCode
        );
    }

    @OnClick({R.id.btn_OK, R.id.iv_delete1, R.id.iv_delete2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_OK:
                // The checks run in order: connectivity first, then the password rules. The first
                // failure shows its message and stops without calling the presenter.
                if (!NetworkUtils.isConnected(this)) {
                    ToastShort("請連接網絡");
                    break;
                }
                String valResult = valPsw();
                if (!valResult.equals("ok")) {
                    ToastShort(valResult);
                    break;
                }
                if (mType.equals("email")) {
                    FindPasswordByEmailParameterBean bean = getFindPasswordByEmailParameter();
                    String stringJson = gson.toJson(bean);
                    // The whole bean becomes one JSON string that is encrypted and sent as a
                    // single value, so the presenter never handles the plain fields.
                    String encrypt = AESHelper.aesEncrypt(stringJson);

                    UpdatePasswordParametersBean parameterBean = new UpdatePasswordParametersBean(encrypt);
                    mPresenter.findPasswordByEmail(parameterBean);
                } else {
                    FindPasswordByMobileParameterBean bean = getFindPasswordByPhoneParameter();
                    String stringJson = gson.toJson(bean);
                    String encrypt = AESHelper.aesEncrypt(stringJson);

                    UpdatePasswordParametersBean parameterBean = new UpdatePasswordParametersBean(encrypt);
                    mPresenter.findPasswordByMobile(parameterBean);
                }
                break;

            case R.id.iv_delete1:
                etPsw1.setText("");
                break;

            case R.id.iv_delete2:
                etPsw2.setText("");
                break;
        }
    }

    /**
     * Returns the literal "ok" on success, otherwise the message to show. Example: "abc" in both
     * fields passes the empty and match checks and then fails the length check. "abcdef" and
     * "abcdeg" fail on the mismatch before length is checked. Values are trimmed, so "  abc  "
     * counts as three characters.
     */
    private String valPsw() {
        String newPwd1 = etPsw1.getText().toString().trim();
        String newPwd2 = etPsw2.getText().toString().trim();
        if (newPwd1.equals("")) {
            return "請填寫新密碼";
        }
        if (newPwd2.equals("")) {
            return "請重新填寫新密碼";
        }
        if (!newPwd1.equals(newPwd2)) {
            return "填寫兩次密碼不一致";
        }
        if (newPwd1.length() < 6) {
            return "請輸入至少6位的英文或數字";
        }
        return "ok";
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Result 2 keeps leaving by the back key apart from the success result 1 that the
            // presenter sets.
            setResult(2);
            finish();
        }
        return false;
    }
}
