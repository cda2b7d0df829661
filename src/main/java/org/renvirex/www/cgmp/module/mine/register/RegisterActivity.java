/*
 * Runs the first registration screen: pick a dial code, enter a mobile, fetch an image captcha,
 * request an SMS code with it, then submit mobile and SMS code to the presenter. Input reaches
 * mobile, countryNum and code only through the Validate methods, and request beans are built from
 * those fields right after validation. The captcha response supplies mSid and captcha_key for the
 * SMS request. A CountDownTimer posts messages to RegisterCountdownHandler, which relabels and
 * locks the send-code button until the timer ends. The chosen country is cached in SPUtils and
 * restored on the next start.
 */
package org.renvirex.www.cgmp.module.mine.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tianma.netdetector.lib.NetworkUtils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.ImageCodeBean;
import org.renvirex.www.cgmp.api.bean.RegisterOneBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.MobileCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.RegisterParametersBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerRegisterComponent;
import org.renvirex.www.cgmp.di.modules.RegisterModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.profile.country.CountryActivity;

public class RegisterActivity extends BaseActivity<IRegisterContract.IPresenter> implements IRegisterContract.IView {

    @BindView(R.id.tv_chosed_country)
    TextView tvChosedCountry;
    @BindView(R.id.rala_chose_country)
    RelativeLayout ralaChoseCountry;
    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_chosed_country_num)
    TextView editChosedCountryNum;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_next)
    Button btnRegister;
    @BindView(R.id.btn_sendcode)
    Button btnSendcode;
    @BindView(R.id.iv_img_code)
    ImageView ivImgCode;
    //用此按钮来实现请求图形验证码
    @BindView(R.id.btn_get_img_code)
    Button btnGetImgCode;
    @BindView(R.id.edit_image_code)
    EditText editImageCode;
    /**
     * 휴대 전화 번호를 저장하다
     */
    private String mobile = "";

    /**
     * Last validation result; "ok" means valid, anything else is the message to toast.
     */
    private String valMobileMsg = "";
    /**
     * SMS code text, set by ValidateCode before a step-one request is built.
     */
    private String code = "";
    /**
     * 국명、국가 번호、휴대 전화 번호 자릿수를 저장하다
     */
    private String countryName = "中国大陆";
    /**
     * Dial code without "+"; replaced from SPUtils in initCountry, from the picker result, and
     * from the edit text in ValidateMobile.
     */
    private String countryNum = "86";
    /**
     * Used only as the minimum typed length that enables the register button, not in
     * ValidateMobile.
     */
    private int phoneNumBits = 11;//手机号码位数，不同国家不同

    /**
     * 验证码倒计时剩余秒数
     */
    private static int codeTime = AppConfig.SEND_CODE_TIMER_PERIOD;
    //倒计时通过RegisterCountdownHandler更新按钮
    private CountDownTimer mCountDownTimer = new CountDownTimer(AppConfig.SEND_CODE_TIMER_PERIOD * AppConfig.SEND_CODE_TIMER_INTERVAL, AppConfig.SEND_CODE_TIMER_INTERVAL) {
        // Each tick only posts a message so the handler updates the button; the shown seconds come
        // from codeTime, not from the remaining millis passed in.
        @Override
        public void onTick(long l) {
            handler.sendEmptyMessage(RegisterCountdownHandler.COUNTDOWN);
        }

        @Override
        public void onFinish() {
            handler.sendEmptyMessage(RegisterCountdownHandler.COUNTDOWN_END);
        }
    };

    /**
     * Lengths are copied in onTextChanged so watchLoginBtnState can decide without reading the
     * views; the image code length is recorded but not part of the button rule.
     */
    private int inputedMobileLength;
    private int inputedCodeLength;

    private int inputedImgCodeLength;

    /**
     * Holds the activity weakly, so queued countdown messages do not keep a destroyed activity
     * alive; its queue is cleared in onDestroy.
     */
    final Handler handler = new RegisterCountdownHandler(this);
    /**
     * Captcha session id and key from the last successful showImageCode; they are null until one
     * arrives and are sent with the SMS code request.
     */
    private String mSid;
    private String captcha_key;


    public static void activityStart(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds the Dagger component from the application component plus a RegisterModule wrapping
     * this activity, then injects this activity's fields.
     */
    @Override
    protected void initInjector() {
        DaggerRegisterComponent.builder()
                .applicationComponent(getAppComponent())
                .registerModule(new RegisterModule(this))
                .build().inject(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register;
    }

    @Override
    protected void updateViews(boolean isInit) {

    }

    @Override
    protected void initViews() {
        super.initViews();
        initToolbar();
        initCountry();
        initEditText();
    }

    public void initToolbar() {
        initStatusBar();
        String title = getResources().getString(R.string.input_mobile);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        ibBack.setVisibility(View.VISIBLE);
    }

    /**
     * Each watcher stores the new length in onTextChanged; for mobile and SMS code it also
     * re-evaluates the register button in afterTextChanged, so the stored length is already
     * current when checked.
     */
    private void initEditText() {
        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                inputedMobileLength = charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                watchLoginBtnState();
            }
        });

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                inputedCodeLength = charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                watchLoginBtnState();
            }
        });
        editImageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                inputedImgCodeLength = charSequence.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * Restores the last chosen country from SPUtils, falling back to the field defaults, so a
     * first run shows 中国大陆, 86 and 11 digits.
     */
    private void initCountry() {
        countryNum = SPUtils.getInstance().getString("countryNum", countryNum);
        phoneNumBits = SPUtils.getInstance().getInt("phoneNumBits", phoneNumBits);
        countryName = SPUtils.getInstance().getString("countryName", countryName);
        LogCG.i("countryNum:" + countryNum);
        LogCG.i("phoneNumBits:" + phoneNumBits);
        LogCG.i("countryName:" + countryName);
        tvChosedCountry.setText(countryName);
        editChosedCountryNum.setText(countryNum);
    }

    /**
     * Enabled only with at least phoneNumBits mobile characters and exactly 4 code characters.
     * With 11 bits, 11 digits and a 4-character code enable it, while 10 digits or a 5-character
     * code disable it.
     */
    public void watchLoginBtnState() {
        if (inputedMobileLength >= phoneNumBits && inputedCodeLength == 4) {
            btnRegister.setEnabled(true);
        } else
            btnRegister.setEnabled(false);
    }

    /**
     * Handles the country pickers, the image captcha button and image, and the register button;
     * the send-code button has its own no-argument handler.
     */
    @OnClick({R.id.edit_chosed_country_num, R.id.rala_chose_country, R.id.btn_next, R.id.btn_get_img_code, R.id.iv_img_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                if (!NetworkUtils.isConnected(this)) {
                    ToastShort("請連接網絡");
                    return;
                }
                // ValidateInput also loads mobile, countryNum and code from the views, so the bean
                // below must be built after it.
                valMobileMsg = ValidateInput();
                if (!valMobileMsg.equals("ok")) {
                    ToastUtils.showLong(valMobileMsg);
                    return;
                }
                RegisterParametersBean registerParametersBean = new RegisterParametersBean(countryNum, mobile, code);
                mPresenter.RegisterOneStep(registerParametersBean);
                // Disables the register button and shows a sending label until sendingComplete
                // restores it.
                showSending();
                break;
            case R.id.btn_get_img_code:
            case R.id.iv_img_code:
                getImageCode();
                break;
            case R.id.rala_chose_country:
            case R.id.edit_chosed_country_num:
                Intent intent = new Intent();
                intent.setClass(this, CountryActivity.class);
                // Request code 1 is the one onActivityResult reads the country choice from.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Requires only a valid mobile; the captcha is requested for that dial code and mobile with
     * the register type from AppConfig. Tapping the captcha image calls this again to refresh it.
     */
    void getImageCode() {
        String valMobileMsg = ValidateMobile();
        if (!valMobileMsg.equals("ok")) {
            ToastShort(valMobileMsg);
            return;
        }

        ImageCodeParametersBean imageCodeParametersBean = new ImageCodeParametersBean(countryNum, mobile, AppConfig.getPostMobilecodeRegisterType());
        mPresenter.getImageCode(imageCodeParametersBean);
    }

    /**
     * A response code of 1 means success; any other code only toasts the server message. The dial
     * code and mobile go to RegisterTwoActivity as extras.
     */
    @Override
    public void GotoNext(RegisterOneBean registerOneBean) {
        if (registerOneBean.getCode() != 1) {
            ToastUtils.showShort(registerOneBean.getMsg());
            return;
        }
        Intent intent = new Intent(RegisterActivity.this, RegisterTwoActivity.class);
        intent.putExtra("countrycode", countryNum);
        intent.putExtra("mobile", mobile);
        startActivity(intent);
    }

    /**
     * 확인 코드 구함
     */
    @OnClick(R.id.btn_sendcode)
    public void onViewClicked() {
        // Bound to btn_sendcode.
        getCode();
    }

    /**
     * 确认手机号填写正确的前提下，点击获取验证码
     */
    private void getCode() {
        // Needs a valid mobile and non-empty image captcha text. codeTime resets and the countdown
        // starts before the request is sent, so the button locks whatever the request's outcome.
        String valMobileMsg = ValidateMobile();
        if (!valMobileMsg.equals("ok")) {
            ToastShort(valMobileMsg);
            return;
        }
        // This local code shadows the field and holds the image captcha text, not the SMS code.
        String code = editImageCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastShort("請輸入圖形驗證碼");
            return;
        }
        btnSendcode.setBackground(getResources().getDrawable(R.drawable.button_shape_normal));
        codeTime = AppConfig.SEND_CODE_TIMER_PERIOD;
        mCountDownTimer.start();
        // captcha_key and mSid come from the last showImageCode and stay null if no captcha was
        // loaded.
        MobileCodeParametersBean mobileCodeParametersBean = new MobileCodeParametersBean(countryNum, mobile, captcha_key, mSid, code);
        mPresenter.getMobileCode(mobileCodeParametersBean);
    }

    /**
     * 重新设置计时器
     */
    public void resetTimer() {
        // Removes queued tick messages and cancels the timer before restoring the button, so a
        // late tick cannot overwrite the restored label.
        if (handler != null)
            handler.removeMessages(RegisterCountdownHandler.COUNTDOWN);
        if (mCountDownTimer != null)
            mCountDownTimer.cancel();
        btnSendcode.setBackground(getResources().getDrawable(R.drawable.button_shape_pressed));
        btnSendcode.setEnabled(true);
        btnSendcode.setText("獲取驗證碼");
    }

    /**
     * Reads dial code and mobile into the fields as a side effect. "+86" becomes "86", and only
     * for 86 must the number match the pattern: 13912345678 passes, 12012345678 fails. Other dial
     * codes need only a non-empty number.
     */
    private String ValidateMobile() {
        //去掉区号中的“+”
        countryNum = editChosedCountryNum.getText().toString().replace("+", "");
        mobile = editMobile.getText().toString();
        if (ObjectUtils.isEmpty(mobile)) {
            return "請填寫手機號碼";
        } else if (countryNum.equals("86")) {//区号为中国大陆时，用正则校验11位手机号格式
            // An allowed three-digit prefix followed by exactly eight digits, eleven in all.
            String regex = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
            if (!mobile.matches(regex)) {
                LogCG.e(mobile);
                return "您的手機號碼格式不正確";
            }
        }
        return "ok";
    }

    /**
     * Accepts any text of 4 or more characters, while the button rule wants exactly 4.
     */
    private String ValidateCode() {
        code = editCode.getText().toString();
        if (ObjectUtils.isEmpty(code)) {
            return "請填寫驗證碼";
        } else if (code.length() < 4) {
            return "請填寫正確的驗證碼";
        } else
            return "ok";
    }

    /**
     * Checks mobile before code and returns the first failure message, or "ok".
     */
    private String ValidateInput() {
        valMobileMsg = ValidateMobile();
        if (!valMobileMsg.equals("ok"))
            return valMobileMsg;
        valMobileMsg = ValidateCode();
        if (!valMobileMsg.equals("ok"))
            return valMobileMsg;
        return "ok";

    }

    /**
     * Lets the static handler reach the send-code button.
     */
    public Button getMbtnGetCode() {
        return btnSendcode;
    }

    /**
     * @param requestCode 国家/地域选择、短信验证码、、、
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 carries the picker's country name, dial code and digit count in its extras.
        // These replace the fields, refresh the views and are cached for initCountry. Request 2 is
        // only logged.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    countryName = bundle.getString("countryName");
                    countryNum = bundle.getString("countryNum");
                    phoneNumBits = bundle.getInt("phoneNumBits");
                    editChosedCountryNum.setText(countryNum);
                    tvChosedCountry.setText(countryName);
                    cacheCountry();
                }
                break;
            case 2:
                LogCG.i("back from setting code");
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keys must match those read in initCountry.
     */
    public void cacheCountry() {
        SPUtils.getInstance().put("countryName", countryName);
        SPUtils.getInstance().put("countryNum", countryNum);
        SPUtils.getInstance().put("phoneNumBits", phoneNumBits);
    }

    /**
     * Handler避免内存泄露的方式
     */
    private static class RegisterCountdownHandler extends MyWeakReferenceHandler<RegisterActivity> {

        /**
         * COUNTDOWN updates the seconds label and disables the button; COUNTDOWN_END restores it
         * with a retry label.
         */
        private static final int COUNTDOWN = 700;
        private static final int COUNTDOWN_END = 701;

        RegisterCountdownHandler(RegisterActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            // Drops the message once the activity has been collected.
            RegisterActivity registerActivity = mReference.get();
            if (registerActivity == null)
                return;
            Button btnGetCode = registerActivity.getMbtnGetCode();
            switch (msg.what) {
                case RegisterCountdownHandler.COUNTDOWN:
                    // The label shows codeTime before decrementing, so the first tick shows the
                    // full period; codeTime is static and shared by all instances.
                    btnGetCode.setText("倒計時 " + codeTime + "s ");
                    btnGetCode.setEnabled(false);
                    codeTime--;
                    break;
                case RegisterCountdownHandler.COUNTDOWN_END:
                    btnGetCode.setBackground(registerActivity.getResources().getDrawable(R.drawable.button_shape_pressed));
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("重新獲取");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showSending() {
        btnRegister.setText("正在发送...");
        btnRegister.setEnabled(false);
    }

    /**
     * Re-derives the enabled state from the typed lengths instead of enabling the button outright.
     */
    @Override
    public void sendingComplete() {
        btnRegister.setText("註冊");
        watchLoginBtnState();

    }

    @Override
    public void showImageCode(ImageCodeBean imageCodeBean) {
        // Code 1 means success. The fetch button is swapped for the image, which is loaded without
        // disk cache so each refresh shows a new captcha, and the sid and key are kept for
        // getCode.
        if (imageCodeBean.getCode() == 1) {
            btnGetImgCode.setVisibility(View.GONE);
            ivImgCode.setVisibility(View.VISIBLE);
            Glide.with(this).load(imageCodeBean.getData().getCaptcha_image_url())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivImgCode);

            mSid = imageCodeBean.getData().getSid();
            captcha_key = imageCodeBean.getData().getKey();
        } else {
            ToastShort(imageCodeBean.getMsg());
        }
    }

    /**
     * Clears all queued handler messages and cancels the timer so no tick reaches a destroyed
     * activity; the timer field is then nulled.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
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
