/*
 * Runs the phone-and-password login screen, with WeChat and Weibo entry points, a country-code
 * picker and links to registration and password recovery. Text watchers record the typed lengths
 * and enable the login button only when both reach their minimums. Pressing it runs validateInput,
 * serializes the credentials with Gson, encrypts them with AESHelper and hands them, with the
 * device MAC address, to the presenter's Login. loginResult turns the server response into toasts,
 * a stored profile and closing the screen. The country code, its name and the expected phone
 * length are read from SPUtils at start and saved again whenever CountryActivity returns a choice.
 */
package org.renvirex.www.cgmp.module.mine.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.LoginParametersBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.event.MineEvent;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.app.utils.CGDeviceUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.LoginUtils;
import org.renvirex.www.cgmp.di.components.DaggerLoginComponent;
import org.renvirex.www.cgmp.di.modules.LoginModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.profile.country.CountryActivity;
import org.renvirex.www.cgmp.module.mine.register.ProfileHelper;
import org.renvirex.www.cgmp.module.mine.register.RegisterActivity;
import org.renvirex.www.cgmp.module.mine.share.ShareWeiBoLoginActivity;
import org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordActivity;
import org.renvirex.www.cgmp.wxapi.WXEntryActivity;

public class LoginActivity extends BaseActivity<ILoginContract.IPresenter> implements ILoginContract.IView {

    @BindView(R.id.edit_mobile)
    EditText editMobile;
    @BindView(R.id.edit_password)
    EditText editPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.iv_wx_login_icon)
    ImageView ivWxLoginIcon;
    @BindView(R.id.iv_sina_login_icon)
    ImageView ivSinaLoginIcon;
    @BindView(R.id.edit_chosed_country_num)
    TextView editChosedCountryNum;
    @BindView(R.id.tv_chosed_country)
    TextView tvChosedCountry;
    @BindView(R.id.rala_chose_country)
    RelativeLayout ralaChoseCountry;

    /**
     * Defaults used until initCountry finds saved values or CountryActivity returns a choice.
     */
    private String countryName = "中国大陆";

    private String countryNum = "86";

    /**
     * Minimum mobile length that enables the login button; set from the selected country.
     */
    private int phoneNumBits = 11;
    /**
     * Kept current by the text watchers, so the button state can be checked without reading the
     * fields.
     */
    private int inputedMobileLength = 0;
    private int inputedPasswordLength = 0;

    /**
     * Filled by validateInput. On a successful login, mobile is stored as the member number.
     */
    private String mobile;
    private String passWord;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_login;
    }


    public static void activityStart(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    public static void activityStart(Context context, int loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("login", loginType);
        context.startActivity(intent);
    }


    @Override
    protected void initInjector() {
        // Builds the login component from the application component and a LoginModule around this
        // activity, then injects this activity's fields.
        DaggerLoginComponent.builder()
                .applicationComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initToolbar();
        // Country values are restored before the watchers are attached, so phoneNumBits already
        // holds the saved value when the first length check runs.
        initCountry();
        initEditText();
    }

    private void initEditText() {

        editMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the length is recorded here; the button state is recomputed in
                // afterTextChanged once the edit has been applied.
                inputedMobileLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                watchLoginBtnState();
            }
        });
        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                inputedPasswordLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {
                watchLoginBtnState();
            }
        });
    }

    /**
     * Example: with phoneNumBits 11, a 10-digit mobile keeps the button disabled whatever the
     * password, while 11 digits and a 6-character password enable it. Lengths here are untrimmed,
     * so spaces count, though validateInput trims them later.
     */
    public void watchLoginBtnState() {

        if (inputedMobileLength >= phoneNumBits
                && inputedPasswordLength >= 6) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    private void initCountry() {
        //数据持久化
        countryNum = SPUtils.getInstance().getString("countryNum", countryNum);
        phoneNumBits = SPUtils.getInstance().getInt("phoneNumBits", phoneNumBits);

        countryName = SPUtils.getInstance().getString("countryName", countryName);

        LogCG.i("countryNum:" + countryNum);
        LogCG.i("phoneNumBits:" + phoneNumBits);
        LogCG.i("countryName:" + countryName);
        tvChosedCountry.setText(countryName);
        editChosedCountryNum.setText(countryNum);


    }

    private void initToolbar() {
        initStatusBar();

        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText("登録");
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarEditor.setText("註冊");
        toolbarEditor.setVisibility(View.VISIBLE);

        // Both this toolbar action and the tv_register link open RegisterActivity.
        toolbarEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Go to register
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    /**
     * Null shows a failure toast. Code 1 with a null or empty data list posts MineEvent(202) and
     * shows a failure toast. Any other code shows the server message.
     */
    public void loginResult(MemberInfoBean memberInfoBean) {
        if (memberInfoBean == null) {
            ToastUtils.showLong("登錄失敗");
            return;
        }
        //登录成功
        if (memberInfoBean.getCode() == 1) {
            List<MemberInfoBean.DataBean> data = memberInfoBean.getData();
            // Only the first entry of the data list is taken as the logged-in member.
            if (data != null && data.size() > 0) {
                //登录成功的结果数据
                MemberInfoBean.DataBean dataBean = data.get(0);

                if (dataBean == null) {
                    mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                    ToastUtils.showLong("登錄失敗");
                    return;
                }
                //更新本地用户资料
                mPresenter.updateLocalData(dataBean, 1);
                ToastUtils.showShort("登錄成功");
                ProfileHelper.setMemberNO(mobile);
                MyApplication.sync();
                finish();
            } else {
                mEventBus.post(new MineEvent(MineEvent.CLOSE_BAR));
                ToastUtils.showLong("登錄失敗");
            }
        } else {
            ToastUtils.showLong(memberInfoBean.getMsg());
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_register,
            R.id.al_tv_forget,

            R.id.iv_wx_login_icon, R.id.iv_sina_login_icon,
            R.id.rala_chose_country, R.id.edit_chosed_country_num
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:

                //验证输入的合法性:手机号码、密码
                String ack = validateInput();
                // validateInput returns either "ok" or the message to show. It also fills
                // countryNum, mobile and passWord for the request built below.
                LogCG.i("clicked login ack :" + ack);

                if (ack.equals("ok")) {
                    //Login
                    LoginParametersBean loginParams = new LoginParametersBean("mobile",
                            countryNum, mobile, passWord);
                    // The parameter JSON is encrypted as a whole, and only the cipher text and the
                    // MAC address go to the presenter.
                    String s = MyApplication.getGson().toJson(loginParams);
                    //加密传输的数据：1.对登录参数进行加密
                    String encrypt = AESHelper.aesEncrypt(s);

                    EncryptPostParametersBean encryptParams
                            = new EncryptPostParametersBean(encrypt,
                            CGDeviceUtils.getMacAddress()
                    );

                    mPresenter.Login(encryptParams);
                } else {
                    ToastUtils.showShort(ack);
                }

                break;
            case R.id.tv_register:

                RegisterActivity.activityStart(mContext);

                break;
            case R.id.al_tv_forget:

                FindPasswordActivity.activityStart(mContext);

                break;

            case R.id.iv_wx_login_icon:
                // Without WeChat installed the screen stays open. Otherwise the WeChat login
                // starts and this screen finishes at once.
                if (!MyApplication.getWxApi().isWXAppInstalled()) {
                    //没有安装微信
                    ToastShort("請先安裝最新版微信");
                    break;
                }
                WXEntryActivity.loginWeixin();
                finish();
                break;

            case R.id.iv_sina_login_icon:

                //判断是否已安装微博客户端

                if (!LoginUtils.isWeiboClientAvailable()) {

                    ToastUtils.showShort("請先安裝最新版微博");
                    return;
                }

                // Request code 2. onActivityResult closes this screen when the Weibo screen
                // answers with result code 2.
                Intent intent = new Intent(this, ShareWeiBoLoginActivity.class);
                startActivityForResult(intent, 2);
                break;

            case R.id.rala_chose_country:
            case R.id.edit_chosed_country_num:

                // Request code 1; the chosen country comes back in onActivityResult.
                Intent intents = new Intent(this, CountryActivity.class);

                startActivityForResult(intents, 1);

                break;

            default: break;
        }
    }


    private String validateInput() {

        /*
            读取国家区号
         */
        countryNum = editChosedCountryNum.getText().toString().trim().replace("+","");
        /*
            手机号码格式判断：是否合法
         */
        mobile = editMobile.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            return "請填寫手機號碼";
        }
        // The number pattern is checked only for code 86, after the plus sign is stripped from the
        // code field; other codes accept any non-empty number. For example, 13812345678 passes,
        // 12812345678 fails on its prefix, and a 10-digit number fails on length.
        if (countryNum.equals("86")) {
            String regular = "^(13[0-9]|14[579]|15[0-3,5-9]|16[6]|17[0135678]|18[0-9]|19[89])\\d{8}$";
            boolean isAccord = mobile.matches(regular);
            if (!isAccord) {
                return "您的手機號碼格式不正確";
            }
        }
        /*
            密码格式判断：是否合法
         */
        passWord = editPassword.getText().toString().trim();
        // The password is trimmed first, so one made only of spaces counts as empty. At least 6
        // characters are required, the same minimum the button uses.
        if (ObjectUtils.isEmpty(passWord)) {
            return "請輸入密碼";
        }
        if (passWord.length() < 6) {
            return "請輸入至少6位的英文或數字";
        }

        return "ok";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:  //国籍表单数据
                if (resultCode == RESULT_OK) {
                    // The chosen values are shown and then persisted, so the next launch starts
                    // from them.
                    Bundle extras = data.getExtras();

                    countryName = extras.getString("countryName");
                    countryNum = extras.getString("countryNum");
                    phoneNumBits = extras.getInt("phoneNumBits");

                    editChosedCountryNum.setText(countryNum);
                    tvChosedCountry.setText(countryName);

                    cacheCountry();
                }
                break;

            case 2: //微博授权登录成功

                // Result code 2 from the Weibo screen is treated as a finished login and closes
                // this screen.
                if (resultCode == 2) {
                    finish();
                }
                break;

            default: break;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes the three country values under the same keys that initCountry reads.
     */
    public void cacheCountry() {
        //数据持久化
        SPUtils.getInstance().put("countryName", countryName);
        SPUtils.getInstance().put("countryNum", countryNum);
        SPUtils.getInstance().put("phoneNumBits", phoneNumBits);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press sets the result to 2 before the default handling runs, so leaving with
        // the back key reports result code 2 to the caller.
        setResult(2);
        return super.onKeyDown(keyCode, event);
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
