/*
 * Shows the account security screen: the presenter fills in the username and bound mobile number
 * from the local database, and three rows react to taps. The phone row opens mobile update and the
 * more-security row opens another screen. The password row runs checks for network, a stored
 * member and login type 1, then asks for the current password. That password is put into JSON,
 * AES-encrypted and sent with the member id and token. Result code 1 opens password update with
 * the typed password; any other code shows an alert that offers a password reset. Dagger injects
 * the presenter in initInjector, and showData runs in initViews and on every resume, so returning
 * from an edit screen refreshes the values.
 */
package org.renvirex.www.cgmp.module.mine.settings.security;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SnackbarUtils;
import com.tianma.netdetector.lib.NetworkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.api.bean.VerifyPasswordBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptValPasswordParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.VerifyPasswordParametersBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.di.components.DaggerSecurityComponent;
import org.renvirex.www.cgmp.di.modules.SecurityModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.profile.mobile.UpdateMobileActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.more.MoreSecurityActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.update_password.UpdatePasswordActivity;
import org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordActivity;
import org.renvirex.www.cgmp.widget.AlertMessageDialog;
import org.renvirex.www.cgmp.widget.VerifyPasswordDialog;

/**
 * 帳號安全
 *
 */
public class SecurityActivity extends BaseActivity<ISecurityContract.IPresenter> {

    @BindView(R.id.tv_next_user_id)
    TextView tvID;
    @BindView(R.id.tv_phone_num_val)
    TextView tvPhone;

    /**
     * The dialogs are kept in fields so the response callbacks can dismiss them and onDestroy can
     * cancel any that are still open.
     */
    VerifyPasswordDialog mVerifyPasswordDialog = null;
    AlertMessageDialog mAlertMessageDialog = null;
    private String phone;
    /**
     * Subscription of the latest password verification request; it is overwritten on each confirm
     * tap and disposed in onDestroy.
     */
    private Disposable mDisposable = null;

    public static void activityStart(Context context) {
        context.startActivity(new Intent(context, SecurityActivity.class));
    }

    /**
     * One handler serves all three rows and dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_phone_num, R.id.rl_update_password, R.id.rl_more_security})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone_num:
                //修改綁定電話
                UpdateMobileActivity.activityStart(this);
                break;
            case R.id.rl_update_password:
                verify();
                break;
            case R.id.rl_more_security:
                MoreSecurityActivity.activityStart(SecurityActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on every resume, so a mobile number changed in UpdateMobileActivity shows up
        // when the user comes back.
        mPresenter.showData();
    }


    private void verify() {
        // When offline, a toast is shown and no dialog opens.
        if (!NetworkUtils.isConnected(SecurityActivity.this)) {
            ToastShort("請鏈接網絡");
            return;
        }
        // Without a stored member record the tap does nothing, and no message is shown.
        UserIDTable userIDTable = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(userIDTable))
            return;
        // Only login type 1 continues; any other type gets a toast and no dialog.
        if (userIDTable.getLoginType() != 1) {
            ToastShort("第三方登錄 不需要修改密碼");
            return;
        }
        // A new dialog is created on each tap; touching outside it does not close it, so only its
        // own buttons end it.
        mVerifyPasswordDialog = new VerifyPasswordDialog(SecurityActivity.this, mDaoSession);
        mVerifyPasswordDialog.show();
        mVerifyPasswordDialog.setCanceledOnTouchOutside(false);
        mVerifyPasswordDialog.getTvDialogConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member is read again when confirm is pressed, so an account that was removed
                // while the dialog was open stops the request.
                UserIDTable idTable = UserIDDaoHelper.getMember(mDaoSession);
                if (ObjectUtils.isEmpty(idTable)) {
                    SnackbarUtils.dismiss();
                    return;
                }
                // Chain: the typed password goes into a parameter bean, then to JSON via Gson,
                // then through AES encryption into the outer bean; the member id and token travel
                // beside the encrypted text, not inside it.
                final String password = mVerifyPasswordDialog.getEtpassword().getText().toString();
                EncryptValPasswordParameterBean encryptValPasswordParameterBean = new EncryptValPasswordParameterBean(password);
                String valPasswordParametersBeanJson = MyApplication.getGson().toJson(encryptValPasswordParameterBean);
                String encryVerifyPasswordParametersBeanJson = AESHelper.aesEncrypt(valPasswordParametersBeanJson);
                VerifyPasswordParametersBean verifyPasswordParametersBean = new VerifyPasswordParametersBean(encryVerifyPasswordParametersBeanJson);
                verifyPasswordParametersBean.setMember_id(String.valueOf(idTable.getMember_id()));
                verifyPasswordParametersBean.setToken(idTable.getToken());
                // Callbacks are moved to the main thread because they open and dismiss dialogs.
                RetrofitService.verifyUserPassword(verifyPasswordParametersBean)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<VerifyPasswordBean>() {

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(@NonNull VerifyPasswordBean verifyPasswordBean) {
                                // Code 1 means the password was accepted. The password is read
                                // from the dialog again and passed on before the dialog is
                                // dismissed, because dismissing first would still leave the text
                                // readable but the order keeps the value from the same dialog.
                                if (verifyPasswordBean.getCode() == 1){
                                    UpdatePasswordActivity.activityStart(mContext, mVerifyPasswordDialog.getEtpassword().getText().toString());
                                    mVerifyPasswordDialog.dismiss();
                                }
                                else {
                                    // For any other code, a separate alert appears over the verify
                                    // dialog; its reset link closes the alert, opens find-password
                                    // and closes the verify dialog if it is still showing.
                                    mAlertMessageDialog = new AlertMessageDialog(mContext);
                                    mAlertMessageDialog.show();
                                    mAlertMessageDialog.setCanceledOnTouchOutside(false);
                                    mAlertMessageDialog.getTvReset().setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            mAlertMessageDialog.dismiss();
                                            FindPasswordActivity.activityStart(mContext);

                                            if (mVerifyPasswordDialog != null && mVerifyPasswordDialog.isShowing())
                                                mVerifyPasswordDialog.dismiss();
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // A failed request only releases the subscription; no message is
                                // shown, and the verify dialog stays open for another try.
                                mDisposable.dispose();
                                mDisposable = null;
                            }

                            @Override
                            public void onComplete() {
                                mDisposable.dispose();
                                mDisposable = null;
                            }
                        });
                // This runs right after subscribing, before any response arrives.
                SnackbarUtils.dismiss();
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_security;
    }

    @Override
    protected void initInjector() {
        // Builds the component from the application component plus a module holding this activity,
        // then injects this activity's fields, including the presenter used in initViews and
        // onResume.
        DaggerSecurityComponent.builder()
                .applicationComponent(getAppComponent())
                .securityModule(new SecurityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();
        String title = getResources().getString(R.string.security);
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);

        // Fills the ID and phone rows once at creation; onResume repeats the call for later
        // returns.
        mPresenter.showData();
    }

    @Override
    protected void updateViews(boolean isRefreshNeeded) {
    }

    /**
     * Called by the presenter with cached user info; the mobile number is also kept in the phone
     * field.
     */
    public void showData(UserInfoBean.DataBean userInfoBean) {
        tvID.setText(String.valueOf(userInfoBean.getUsername()));
        tvPhone.setText(userInfoBean.getMobile());
        phone = userInfoBean.getMobile();
    }

    @Override
    protected void onDestroy() {
        // Disposes any pending verification request and cancels open dialogs, so no callback or
        // window outlives the activity.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mVerifyPasswordDialog != null) {
            mVerifyPasswordDialog.cancel();
            mVerifyPasswordDialog = null;
        }
        if (mAlertMessageDialog != null) {
            mAlertMessageDialog.cancel();
            mAlertMessageDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
