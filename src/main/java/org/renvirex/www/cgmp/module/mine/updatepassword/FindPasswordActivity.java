/*
 * Runs the forgot-password screen, where the user proves they own an email address or a mobile
 * number with a verification code before moving on to ResetPasswordActivity. Tab clicks switch the
 * shared flag between "email" and "mobile". The flag decides which field is validated, which
 * parameter bean goes to the presenter and which extras are forwarded. Sending a code first
 * validates the input, then starts a CountDownTimer whose callbacks post messages to
 * FindPasswordHandler, which rewrites that button's label from a static counter and re-enables it
 * on finish. For a logged-in user the stored email, phone and country code are prefilled and
 * locked, and the chosen country is cached through SPUtils.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tianma.netdetector.lib.NetworkUtils;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EmailCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByEmailParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByMobileParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.helper.LoginHelper;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.MobilePhoneUtils;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.di.components.DaggerFindPasswordComponent;
import org.renvirex.www.cgmp.di.modules.FindPasswordModule;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.profile.country.CountryActivity;

/**
 * 找回密碼頁面
 */
public class FindPasswordActivity extends BaseActivity<IFindPasswordContract.IPresenter>{
    @BindView(R.id.afp_iv_phonepic)
    ImageView ivphone;
    @BindView(R.id.afp_iv_emailpic)
    ImageView ivemail;
    @BindView(R.id.afp_btn_getphonecode)
    Button btnGetMobileCode;
    @BindView(R.id.afp_btn_getemailcode)
    Button btnGetEmailCode;
    /**
     * 计时器starts
     */
    boolean runFlag = false;
    /**
     * Active recovery channel, "email" or "mobile"; anything other than "email" is handled as
     * mobile by the OK branch and startResetPswActivity, and the value is also sent as the type in
     * both request beans.
     */
    private String flag = "email";
    /**
     * Runs for SEND_CODE_TIMER_PERIOD × SEND_CODE_TIMER_INTERVAL milliseconds and ticks once per
     * interval, so the label counts down about PERIOD steps; the callbacks only post messages, and
     * FindPasswordHandler does the button updates.
     */
    private CountDownTimer mEmailCountDownTimer = new CountDownTimer(AppConfig.SEND_CODE_TIMER_PERIOD * AppConfig.SEND_CODE_TIMER_INTERVAL, AppConfig.SEND_CODE_TIMER_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            handler.sendEmptyMessage(AppConfig.MSG_EMAIL_CODE);
        }

        @Override
        public void onFinish() {
            handler.sendEmptyMessage(AppConfig.MSG_EMAIL_CODE_FINISH);
        }
    };
    //电话计时器
    private CountDownTimer mPhoneCountDownTimer = new CountDownTimer(AppConfig.SEND_CODE_TIMER_PERIOD * AppConfig.SEND_CODE_TIMER_INTERVAL, AppConfig.SEND_CODE_TIMER_INTERVAL) {
        @Override
        public void onTick(long millisUntilFinished) {
            handler.sendEmptyMessage(AppConfig.MSG_PHONE_CODE);
        }

        @Override
        public void onFinish() {
            handler.sendEmptyMessage(AppConfig.MSG_PHONE_CODE_FINISH);
        }
    };
    /**
     * Static, so every instance of this activity shares these counters; getEmailCode and
     * getPhoneCode reset them to the period before each start. With a period of 60 the label reads
     * 60s, then 59s, because the handler shows the value before decrementing it.
     */
    private static int codeTime = AppConfig.SEND_CODE_TIMER_PERIOD;
    private static int phoneCodeTime = AppConfig.SEND_CODE_TIMER_PERIOD;
    final Handler handler = new FindPasswordHandler(this);

    /**
     * Static nested class, so it holds no implicit reference to the activity; it reaches the
     * activity only through the reference kept by MyWeakReferenceHandler and reads the buttons
     * through the public getters.
     */
    private static class FindPasswordHandler extends MyWeakReferenceHandler<FindPasswordActivity> {

        FindPasswordHandler(FindPasswordActivity ui) {
            super(ui);
        }

        @Override
        public void handleMessage(Message msg) {
            FindPasswordActivity ui = mReference.get();
            // Returns without work once the reference no longer yields the activity, so timer
            // messages that arrive after teardown are dropped.
            if (ui == null) {
                return;
            }
            //email button
            Button btnGetEmailCode = ui.getBtnGetEmailCode();
            //Telephone button
            Button btnGetMobileCode = ui.getBtnGetMobileCode();
            switch (msg.what) {
                case AppConfig.MSG_PHONE_CODE:
                    // Keeps the button disabled for the whole countdown so no second code can be
                    // requested, and decrements the shared counter only after showing it.
                    btnGetMobileCode.setText("倒計時 " + FindPasswordActivity.phoneCodeTime + "s ");
                    btnGetMobileCode.setEnabled(false);
                    FindPasswordActivity.phoneCodeTime--;
                    break;
                case AppConfig.MSG_PHONE_CODE_FINISH:
                    // On finish the pressed-style background comes back (getPhoneCode had switched
                    // it to the normal shape) and the label returns to the get-code string.
                    btnGetMobileCode.setBackground(ui.getResources().getDrawable(R.drawable.button_shape_pressed));
                    btnGetMobileCode.setEnabled(true);
                    btnGetMobileCode.setText(R.string.get_verified_code);
                    break;
                case AppConfig.MSG_EMAIL_CODE:
                    btnGetEmailCode.setText("倒計時 " + FindPasswordActivity.codeTime + "s ");
                    btnGetEmailCode.setEnabled(false);
                    FindPasswordActivity.codeTime--;
                    break;
                case AppConfig.MSG_EMAIL_CODE_FINISH:
                    btnGetEmailCode.setBackground(ui.getResources().getDrawable(R.drawable.button_shape_pressed));
                    btnGetEmailCode.setEnabled(true);
                    btnGetEmailCode.setText(R.string.get_verified_code);
                    break;
            }
        }
    }

    /**
     * 计时器ends
     * 用户输入的需要转移到 resetpasswordActivity 的信息
     */
    private String mEditEmail;
    /**
     * 记录本地存储的邮箱和手机
     */
    String mRecordEmail;
    /**
     * Phone number taken from the stored profile; while logged in, valMobile rejects any other
     * number.
     */
    String mRecordPhone;
    /**
     * Country code without "+" and the trimmed number, both refreshed on every valMobile call;
     * getMobileCodeParameterBean, the mobile request bean and startResetPswActivity read them, so
     * valMobile has to run first.
     */
    private String mobileHead;
    private String mobile;

    /**
     * 记录本地用户手机国家
     */
    private String countryName = "中国大陆";
    /**
     * Defaults used when nothing is cached yet; loadLocalData and initCountry replace them with
     * the SPUtils values under countryNum, countryName and phoneNumBits.
     */
    private String countryCode = "86";
    private int phoneNumBits = 11;
    /**
     * 记录账户名
     */
    UserIDTable mUserIDTable;
    /**
     * Stored profile of the logged-in member, looked up by the member id in mUserIDTable; stays
     * null when not logged in or when no member row is found.
     */
    UserInfoBean.DataBean mUserInfoBean;


    /**
     * Launches the screen with no extras; all its state comes from local storage and user input.
     */
    public static void activityStart(Context context) {
        context.startActivity(new Intent(context, FindPasswordActivity.class));
    }

    /**
     * Opens on the email tab: email image highlighted, phone row and country chooser hidden,
     * matching the initial flag value, then fills fields from local data.
     */
    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("找回登錄密碼");
        toolbarTitle.setVisibility(View.VISIBLE);
        ivemail.setImageResource(R.drawable.buttom_yellow);
        rlPhone.setVisibility(View.GONE);
        rlEmail.setVisibility(View.VISIBLE);
        tvChooseMobileCode.setVisibility(View.GONE);
        loadLocalData();
    }

    @BindView(R.id.afp_rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.afp_et_phone)
    EditText etPhone;
    @BindView(R.id.afp_et_code)
    EditText etCode;
    @BindView(R.id.afp_tv_mobilehead)
    TextView tvMobilehead;
    @BindView(R.id.afp_et_email)
    EditText etEmail;
    /**
     * 国家拨号
     */
    @BindView(R.id.afp_tv_chosedcountry)
    TextView tvChosedCountry;
    @BindView(R.id.afp_rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.afp_rala_chosecountry)
    RelativeLayout tvChooseMobileCode;

    @Inject
    DaoSession mDaoSession;
    /**
     * 加載本地已存儲的數據
     */
    private void loadLocalData() {
        // Each cached value falls back to the current field value when the key is missing, so a
        // first launch keeps the "86" defaults.
        countryCode = SPUtils.getInstance().getString("countryNum", countryCode);
        phoneNumBits = SPUtils.getInstance().getInt("phoneNumBits", phoneNumBits);
        countryName = SPUtils.getInstance().getString("countryName", countryName);
        LogCG.i("countryNum:" + countryCode);
        LogCG.i("phoneNumBits:" + phoneNumBits);
        LogCG.i("countryName:" + countryName);
        tvChosedCountry.setText(countryName);
        // A cached code that already contains "+" leaves the head label as it was.
        if (!countryCode.contains("+")) {
            tvMobilehead.setText("+" + countryCode);
        }
        // For a logged-in user the stored email and country code override the cached ones, and
        // both the email and phone fields are made unfocusable so they cannot be edited.
        if (LoginHelper.isLogin(mDaoSession)) {
            mUserIDTable = UserIDDaoHelper.getMember(mDaoSession);
            if(ObjectUtils.isNotEmpty(mUserIDTable)){
                mUserInfoBean=UserInfoDaoHelper.getLocalData(mDaoSession, mUserIDTable.getMember_id());
                if(ObjectUtils.isNotEmpty(mUserInfoBean)) {
                    if (ObjectUtils.isNotEmpty(mUserInfoBean.getEmail())) {
                        etEmail.setText(mUserInfoBean.getEmail());
                        mRecordEmail = mUserInfoBean.getEmail();
                    }
                    String countrycode = mUserInfoBean.getCountrycode();
                    if (ObjectUtils.isNotEmpty(countrycode)) {
                        countryCode = countrycode;
                        tvMobilehead.setText("+" + countryCode);
                        tvMobilehead.setTextColor(getResources().getColor(R.color.secondary_text));
                    }

                }
            }
            // Hides the chooser even right after the mobile tab showed it, because onViewClicked
            // calls this method after setting visibility.
            tvChooseMobileCode.setVisibility(View.GONE);

            // With no profile loaded, the phone field is cleared and mRecordPhone becomes null.
            String mobile = mUserInfoBean != null ? mUserInfoBean.getMobile() : null;
            mRecordPhone = mobile;
            etPhone.setText(mobile);
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
            etPhone.setTextColor(getResources().getColor(R.color.secondary_text));
            etEmail.setTextColor(getResources().getColor(R.color.secondary_text));
            etEmail.setFocusable(false);
            etEmail.setFocusableInTouchMode(false);
        }
    }

    @Override
    protected void initInjector() {
        // Builds this screen's Dagger component, which fills the presenter and mDaoSession through
        // FindPasswordActivity_MembersInjector.
        DaggerFindPasswordComponent.builder().applicationComponent(getAppComponent())
                .findPasswordModule(new FindPasswordModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }


    /**
     * Tab cases clear the code field and reload local data, so a code typed for one channel is not
     * submitted for the other.
     */
    @OnClick({R.id.afp_tv_findbyemail, R.id.afp_tv_findbymobile, R.id.btn_OK
                    ,R.id.afp_btn_getphonecode,R.id.afp_btn_getemailcode,R.id.afp_rala_chosecountry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.afp_tv_findbyemail:
                ivemail.setImageResource(R.drawable.buttom_yellow);
                ivphone.setImageResource(R.drawable.buttom_wite);
                rlPhone.setVisibility(View.GONE);
                rlEmail.setVisibility(View.VISIBLE);
                tvChooseMobileCode.setVisibility(View.GONE);
                etCode.setText("");
                etCode.setHint("請輸入您的驗證碼");
                flag = "email";
                loadLocalData();
                break;
            case R.id.afp_tv_findbymobile:
                ivphone.setImageResource(R.drawable.buttom_yellow);
                ivemail.setImageResource(R.drawable.buttom_wite);
                rlPhone.setVisibility(View.VISIBLE);
                rlEmail.setVisibility(View.GONE);
                tvChooseMobileCode.setVisibility(View.VISIBLE);
                etCode.setText("");
                etCode.setHint("請輸入您的驗證碼");
                flag = "mobile";
                loadLocalData();
                break;
            case R.id.btn_OK:
                // Checks connectivity first, then validates the active channel; the presenter is
                // called only when the validator returns the literal "ok", otherwise the returned
                // message is toasted.
                if(!NetworkUtils.isConnected(this)){
                    ToastShort("請連接網絡");
                    return;
                }
                if (flag.equals("email")) {
                    String valEmail=valEmail();
                    if(!valEmail.equals("ok")) {
                        ToastShort(valEmail);
                        return;
                    }
                    mPresenter.valFindPasswordByEmail(getValFindPasswordByEmailParameter());
                } else {
                    String valMobile=valMobile();
                    if(!valMobile.equals("ok")) {
                        ToastShort(valMobile);
                        return;
                    }
                    mPresenter.valFindPasswordByMobile(getValFindPasswordByPhoneParameter());
                }
                break;
            case R.id.afp_btn_getphonecode:
                getPhoneCode();
                break;
            case R.id.afp_btn_getemailcode:
                getEmailCode();
                break;
            case R.id.afp_rala_chosecountry:
                // Opens CountryActivity with request code 1 only while the chooser is focusable;
                // initCountry makes it unfocusable for a logged-in user with a stored country
                // code.
                if (tvChooseMobileCode.isFocusable() && tvChooseMobileCode.isFocusableInTouchMode()) {
                    startActivityForResult(new Intent(this, CountryActivity.class), 1);
                }
                break;
        }
    }

    /**
     * Both beans carry flag as their type, trimmed inputs and an empty fourth argument; the mobile
     * bean adds mobileHead, which is current only after valMobile has run.
     */
    private FindPasswordByEmailParameterBean getValFindPasswordByEmailParameter() {
        return new FindPasswordByEmailParameterBean(flag,
                etEmail.getText().toString().trim(), etCode.getText().toString().trim(),"");
    }

    private FindPasswordByMobileParameterBean getValFindPasswordByPhoneParameter() {
        return new FindPasswordByMobileParameterBean(flag,
                etPhone.getText().toString().trim(), etCode.getText().toString().trim(),"",mobileHead);
    }
    /**
     * 驗證郵箱地址格式是否正確
     */
    private String valEmail() {
        // Returns "ok" or a user-facing error, checking in order: a match with the recorded email
        // when logged in, a non-empty value, then the format. Keeps the raw text in mEditEmail for
        // getEmailCodeParametersBean.
        mEditEmail = etEmail.getText().toString();

        if(LoginHelper.isLogin(mDaoSession)&&ObjectUtils.isNotEmpty(mRecordEmail)){
           if(!mEditEmail.equalsIgnoreCase(mRecordEmail)){
               return "郵箱地址出錯";
           }
        }
        if(ObjectUtils.isEmpty(mEditEmail)){
            return "請填寫邮箱";
        }
        if (mEditEmail.matches("^[A-Za-z_0-9.-]{1,64}@([A-Za-z0-9-]{1,200}\\.){1,5}[A-Za-z]{1,6}$")) {
           return "ok";
        }
        return "您的郵箱格式不正確";
    }

    /**
     * 获取手机验证码
     */
    private void getPhoneCode() {
        // Validates before the timer starts, so an invalid number never locks the button; this
        // call also refreshes mobileHead and mobile for the request bean.
        String valMobile=valMobile();
        if(!valMobile.equals("ok")) {
            ToastUtils.showShort(valMobile);
            return;
        }

        //phone
        btnGetMobileCode.setBackground(getResources().getDrawable(R.drawable.button_shape_normal));
        // The shared counter is reset before start, so a repeat request counts down from the full
        // period again.
        phoneCodeTime = AppConfig.SEND_CODE_TIMER_PERIOD;
        runFlag = true;
        mPhoneCountDownTimer.start();
        mPresenter.sendMobileCode(getMobileCodeParameterBean());
    }
    private ImageCodeParametersBean getMobileCodeParameterBean() {
        // Sends the country code and number with the forget-password mobile type from AppConfig.
        return new ImageCodeParametersBean(mobileHead,mobile, AppConfig.getPostMobilecodeForgetMobileType());
    }
    /**
     * 驗證手機地址格式是否正確
     */
    private String valMobile() {
         // Strips "+" from the head label, so "+86" becomes "86".
         mobileHead = tvMobilehead.getText().toString().trim().replace("+", "");
         mobile = etPhone.getText().toString().trim();
        // While logged in, a non-empty number has to equal the recorded one.
        if(LoginHelper.isLogin(mDaoSession)&&ObjectUtils.isNotEmpty(mobile)){
            if(!mobile.equalsIgnoreCase(mRecordPhone)){
                return "手機號碼出錯";
            }
        }
        if(ObjectUtils.isEmpty(mobile)){
            return "請填寫手機號碼";
        }
        // Only code 86 gets a format check: 11 digits with an allowed prefix, so "13812345678"
        // passes and "12012345678" fails. Other codes only need a non-empty number.
        if (mobileHead.equals("86") && !mobile.matches("^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$")) {
            return "您的手機號碼格式不正確";
        }
        return "ok";
    }

    /**
     * 获取邮箱验证码
     */
    private void getEmailCode() {
        // Same order as getPhoneCode: validation, then button style, counter reset, timer start
        // and request.
        String valEmail=valEmail();
        if(!valEmail.equals("ok")) {
            ToastShort(valEmail);
            return;
        }
        //email
        btnGetEmailCode.setBackground(getResources().getDrawable(R.drawable.button_shape_normal));
        codeTime = AppConfig.SEND_CODE_TIMER_PERIOD;
        runFlag = true;
        mEmailCountDownTimer.start();
        mPresenter.sendCode(getEmailCodeParametersBean());

    }
    private EmailCodeParametersBean getEmailCodeParametersBean() {
        // Uses mEditEmail as set by the preceding valEmail call, tagged with the "forget_password"
        // purpose.
        return new EmailCodeParametersBean(mEditEmail, "forget_password");
    }
    /**
     * 計時器重置
     */
    public void resetTimer() {
        // Drops queued tick messages and cancels both timers, then restores both buttons directly
        // instead of waiting for the finish messages.
        if (handler != null) {
            handler.removeMessages(AppConfig.MSG_PHONE_CODE);
            handler.removeMessages(AppConfig.MSG_EMAIL_CODE);
        }
        if (mEmailCountDownTimer != null) {
            mEmailCountDownTimer.cancel();
        }
        if (mPhoneCountDownTimer != null) {
            mPhoneCountDownTimer.cancel();
        }
        btnGetMobileCode.setBackground(getResources().getDrawable(R.drawable.button_shape_pressed));
        btnGetMobileCode.setEnabled(true);
        btnGetMobileCode.setText("發送驗證碼");
        //email
        btnGetEmailCode.setBackground(getResources().getDrawable(R.drawable.button_shape_pressed));
        btnGetEmailCode.setEnabled(true);
        btnGetEmailCode.setText("發送驗證碼");
    }
    public Button getBtnGetMobileCode() {
        return btnGetMobileCode;
    }
    public Button getBtnGetEmailCode() {
        return btnGetEmailCode;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Clears the code whenever the screen comes back, including after returning from
        // ResetPasswordActivity, so the code has to be entered again.
        etCode.setText("");
    }

    /**
     * 緩存本地數據
     */
    public void cacheCountry() {
        // Writes the same keys that loadLocalData and initCountry read, so the chosen country is
        // restored on later loads.
        SPUtils.getInstance().put("countryName", countryName);
        SPUtils.getInstance().put("countryNum", countryCode);
        SPUtils.getInstance().put("phoneNumBits", phoneNumBits);
    }

    /**
     * 初始化本地國家
     */
    private void initCountry() {
        //數據初始化
        countryCode = SPUtils.getInstance().getString("countryNum", countryCode);
        phoneNumBits =SPUtils.getInstance().getInt("phoneNumBits", phoneNumBits);
        countryName = SPUtils.getInstance().getString("countryName", countryName);
        LogCG.i("countryNum:"+countryCode);
        LogCG.i("phoneNumBits:"+phoneNumBits);
        LogCG.i("countryName:"+countryName);
        tvChosedCountry.setText(countryName);
        if (!countryCode.contains("+")) {
            tvMobilehead.setText("+" + countryCode);
        }
        //是否在本地已登入,如果已登入，就不需要用戶更改區號和手機號碼
        if (LoginHelper.isLogin(mDaoSession)) {
            // Unlike loadLocalData, takes the country code from UserIDTable and derives the
            // country name from it through MobilePhoneUtils.
            UserIDTable mUserIDTable = UserIDDaoHelper.getMember(mDaoSession);
            if (mUserIDTable != null) {
                String mobilecode = mUserIDTable.getCountry_code();
                if(ObjectUtils.isNotEmpty(mobilecode)) {
                    countryCode = mobilecode;
                    if (!countryCode.contains("+")) {
                        tvMobilehead.setText("+" + countryCode);
                    }
                    tvMobilehead.setTextColor(getResources().getColor(R.color.secondary_text));
                    countryName = MobilePhoneUtils.getCountryNameByCode(countryCode);
                    tvChosedCountry.setText(countryName);
                    // Making the chooser unfocusable is what stops onViewClicked from opening
                    // CountryActivity.
                    tvChooseMobileCode.setFocusable(false);
                    tvChooseMobileCode.setFocusableInTouchMode(false);
                    tvChosedCountry.setTextColor(getResources().getColor(R.color.secondary_text));
                    tvChooseMobileCode.setVisibility(View.GONE);
                }
            }
            //本地綁定手機號碼
            String mobile = mUserIDTable.getMobile();
            etPhone.setText(mobile);
            etPhone.setFocusable(false);
            etPhone.setFocusableInTouchMode(false);
            etPhone.setTextColor(getResources().getColor(R.color.secondary_text));

        }
    }


    /**
     * 在用户修改国家的情况下
     * 修改选择的国家
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the country pick from CountryActivity and request 2 is
        // ResetPasswordActivity; a result code of 1 from the latter closes this screen as well.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    //设置选中的国家
                    Bundle bundle = data.getExtras();
                    // The picked country comes from the returned extras and is cached right after,
                    // so the next loadLocalData restores it.
                    countryName = bundle.getString("countryName");
                    countryCode = bundle.getString("countryNum");
                    phoneNumBits = bundle.getInt("phoneNumBits");
                    //修改区号
                    if (!countryCode.contains("+")) {
                        tvMobilehead.setText("+" + countryCode);
                    }
                    tvChosedCountry.setText(countryName);
                    //缓存到本地
                    cacheCountry();
                }
                break;
            case 2:
                if (resultCode == 1) {
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 开始重置密码activity
     */
    public void startResetPswActivity() {
        // Forwards the trimmed identifier and code with flag as the type; the email path sends an
        // empty country code, and the mobile path sends mobileHead from the last valMobile call.
        // Request code 2 lets onActivityResult close this screen afterwards.
        if (flag.equals("email")) {
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra("no", etEmail.getText().toString().trim());
            intent.putExtra("code", etCode.getText().toString().trim());
            intent.putExtra("type", flag);
            intent.putExtra("countryCode", "");
            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            intent.putExtra("no", etPhone.getText().toString().trim());
            intent.putExtra("code", etCode.getText().toString().trim());
            intent.putExtra("type", flag);
            intent.putExtra("countryCode", mobileHead);
            startActivityForResult(intent, 2);
        }
    }


    @Override
    protected void onDestroy() {
        //消除handler中的所有消息
        handler.removeCallbacksAndMessages(null);
        // Cancels and nulls the timers after clearing queued messages, so no callback touches the
        // destroyed views.
        if(mEmailCountDownTimer != null){
            mEmailCountDownTimer.cancel();
            mEmailCountDownTimer = null;
        }
        if(mPhoneCountDownTimer != null){
            mPhoneCountDownTimer.cancel();
            mPhoneCountDownTimer = null;
        }
        Nulls.allNull(handler);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
