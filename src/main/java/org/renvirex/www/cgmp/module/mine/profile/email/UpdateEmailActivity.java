/*
 * Screen where a logged-in user enters a new email, requests a verification code for it and
 * submits the change. Both buttons first run valEmail, which checks the text and stores it in
 * mEmail; the two request beans are built from that field, so validation has to come first.
 * Requesting a code starts a CountDownTimer. Its ticks and finish are posted as messages 700 and
 * 701 to a weakly referencing handler, which relabels the code button and disables or re-enables
 * it using the static codeTime counter. Network work goes to the injected presenter, which calls
 * back into resetTimer, showData and backProfile.
 */
package org.renvirex.www.cgmp.module.mine.profile.email;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.tianma.netdetector.lib.NetworkUtils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EmailCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.di.components.DaggerUpdateEmailComponent;
import org.renvirex.www.cgmp.di.modules.UpdateEmailModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;

public class UpdateEmailActivity extends BaseActivity<IUpdateEmailContract.IPresenter> {

    /**
     * Runs for SEND_CODE_TIMER_PERIOD intervals of SEND_CODE_TIMER_INTERVAL milliseconds each, and
     * getCode restarts it on every request. The timer never touches the button itself; it only
     * posts messages, and all button changes happen in the handler.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(AppConfig.SEND_CODE_TIMER_PERIOD * AppConfig.SEND_CODE_TIMER_INTERVAL, AppConfig.SEND_CODE_TIMER_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            handler.sendEmptyMessage(700);
        }

        @Override
        public void onFinish() {
            handler.sendEmptyMessage(701);
        }
    };

    final Handler handler = new UpdateEmailHandler(this);
    String mEmail;
    /**
     * Seconds shown on the code button. It is static, so every instance of this screen shares it.
     * getCode resets it to the period and the handler decrements it once per tick, so with a
     * period of N the ticks show N, N-1 and so on.
     */
    static int codeTime = AppConfig.SEND_CODE_TIMER_PERIOD;

    @BindView(R.id.et_email)
    EditText metEmail;
    @BindView(R.id.et_email_code)
    EditText metEmailCode;
    @BindView(R.id.aum_btn_getcode)
    Button mbtnGetCode;

    /**
     * Holds the activity only weakly through mReference, so queued timer messages do not keep a
     * closed screen alive. Messages that arrive after the activity is gone are dropped.
     */
    private static class UpdateEmailHandler extends MyWeakReferenceHandler<UpdateEmailActivity> {

        UpdateEmailHandler(UpdateEmailActivity referencedObject) {
            super(referencedObject);
        }

        @Override
        public void handleMessage(Message msg) {
            UpdateEmailActivity activity = mReference.get();
            if (activity == null) {
                return;
            }
            Button getCodeButton = activity.getMbtnGetCode();
            switch (msg.what) {
                // Tick: show the remaining seconds, keep the button disabled, then count down for
                // the next tick.
                case 700:
                    getCodeButton.setText("倒計時 " + codeTime + "s ");
                    getCodeButton.setEnabled(false);
                    codeTime--;
                    break;
                // Finish: restore the pressed-style background, make the button clickable again
                // and label it for a retry.
                case 701:
                    getCodeButton.setBackground(activity.getResources().getDrawable(R.drawable.button_shape_pressed));
                    getCodeButton.setEnabled(true);
                    getCodeButton.setText(R.string.retry);
                    break;
            }
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();
        String toolBarTitle = getResources().getString(R.string.update_email);
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(toolBarTitle);
        toolbarTitle.setVisibility(View.VISIBLE);
        // Fills the email field from the locally stored profile when one exists.
        mPresenter.showData();
    }

    /**
     * The intent carries no extras, because the current email is read from the local database.
     */
    public static void activityStart(Context mContext) {
        Intent intent = new Intent(mContext, UpdateEmailActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_email;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initInjector() {
        // Injection has to finish before mPresenter is used in initViews. The module receives this
        // activity so the presenter can call back into it.
        DaggerUpdateEmailComponent.builder()
                .applicationComponent(getAppComponent())
                .updateEmailModule(new UpdateEmailModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.iv_delete, R.id.aum_btn_getcode, R.id.btn_OK})
    public void OnClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.iv_delete:
                metEmail.setText("");
                break;
            case R.id.aum_btn_getcode:
                getCode();
                break;
            case R.id.btn_OK:
                // Only submitting checks connectivity; requesting a code does not.
                if (!NetworkUtils.isConnected(this)) {
                    ToastShort("請連接網絡");
                    return;
                }
                bindEmail();
                break;
        }
    }

    /**
     * Validates first, then builds the request from mEmail (set by valEmail) and the typed code.
     * The presenter adds the member id and token.
     */
    private void bindEmail() {
        String mesg = valEmail();
        if (!mesg.equals("ok")) {
            ToastShort(mesg);
            return;
        }
        UpdateMobileAndEmailParameterBean bean = getUpdateEmailParameterBean();
        mPresenter.updateEmail(bean);
    }

    /**
     * 获取更新邮箱的参数bean(get update email parameterbean)
     *
     * @return UpdateMobileAndEmailParameterBean
     */
    private UpdateMobileAndEmailParameterBean getUpdateEmailParameterBean() {
        UpdateMobileAndEmailParameterBean updateMobileandEmailParameterBean = new UpdateMobileAndEmailParameterBean();
        updateMobileandEmailParameterBean.setEmail(mEmail);
        updateMobileandEmailParameterBean.setEvcode(metEmailCode.getText().toString());
        return updateMobileandEmailParameterBean;
    }

    private void getCode() {
        String mesg = valEmail();
        if (!mesg.equals("ok")) {
            ToastShort(mesg);
            return;
        }
        //倒计时，按钮disable
        mbtnGetCode.setBackground(getResources().getDrawable(R.drawable.button_shape_normal));
        // Resets the shared counter so the first tick shows the full period rather than whatever
        // an earlier countdown left behind.
        codeTime = AppConfig.SEND_CODE_TIMER_PERIOD;
        mCountDownTimer.start();
        // The timer starts before the request is sent. If the request errors, the presenter calls
        // resetTimer to stop it.
        mPresenter.sendCode(getEmailCodeParametersBean());
    }

    /**
     * 获取Email验证码的bean（get email code's bean)
     *
     * @return EmailCodeParametersBean
     */
    private EmailCodeParametersBean getEmailCodeParametersBean() {
        // The second argument is the purpose string sent along with the code request.
        return new EmailCodeParametersBean(mEmail, "modify_email");
    }


    /**
     * Returns the literal "ok" when the input may be sent, otherwise the message to toast; callers
     * compare the result with "ok". As a side effect it stores the field text in mEmail.
     */
    private String valEmail() {
        mEmail = metEmail.getText().toString();
        if (ObjectUtils.isEmpty(mEmail)) {
            return "請填寫郵箱";
        }
        String regex = "^[A-Za-z_0-9.-]{1,64}@([A-Za-z0-9-]{1,200}\\.){1,5}[A-Za-z]{1,6}$";
        if (!mEmail.matches(regex)) {
            return "您的郵箱格式不正確";
        }
        // The stored login is needed to compare against the current email. Without it, the user is
        // told to log in again.
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(member)) {
            return "數據錯誤，請重新登錄";
        }
        UserInfoBean.DataBean bean = UserInfoDaoHelper.getLocalData(mDaoSession, member.getMember_id());
        if(ObjectUtils.isEmpty(bean)) {
            return "數據錯誤，請重新登錄";
        }
        // Rejects an email equal to the one already saved locally.
        if(mEmail.equals(bean.getEmail())) {
            return "郵箱號碼並未修改";
        }
        return "ok";
    }

    /**
     * Called by the presenter when the code request errors. It drops queued tick messages, stops
     * the timer and re-enables the button with its initial label, so a new code can be requested.
     */
    public void resetTimer() {
        if (handler != null) {
            handler.removeMessages(700);
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mbtnGetCode.setBackground(getResources().getDrawable(R.drawable.button_shape_pressed));
        mbtnGetCode.setEnabled(true);
        mbtnGetCode.setText("獲取驗證碼");
    }

    /**
     * Gives the static handler access to the button, since the handler holds only a reference to
     * the activity.
     */
    public Button getMbtnGetCode() {
        return mbtnGetCode;
    }

    public void showData(UserInfoBean.DataBean bean) {
        metEmail.setText(bean.getEmail());
    }

    public void backProfile() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears queued 700/701 messages and cancels the timer, so no tick reaches the handler
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        Nulls.allNull(handler);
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
