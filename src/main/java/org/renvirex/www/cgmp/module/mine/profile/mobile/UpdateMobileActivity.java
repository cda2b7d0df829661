/*
 * Lets a logged-in user replace their mobile number after confirming it with a verification code.
 * The country code comes from a preference cache or from CountryActivity. valMobile checks the
 * input against that code and the cached profile before either the send-code or the submit button
 * reaches the presenter. A CountDownTimer posts messages to a static handler, which counts the
 * code button down through the shared codeTime and re-enables it at the end. onDestroy cancels the
 * timer and drops pending messages.
 */
package org.renvirex.www.cgmp.module.mine.profile.mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tianma.netdetector.lib.NetworkUtils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.UserInfoBean.DataBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.my.MyWeakReferenceHandler;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.di.components.DaggerUpdateMobileComponent;
import org.renvirex.www.cgmp.di.modules.UpdateMobileModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.profile.country.CountryActivity;

public class UpdateMobileActivity extends BaseActivity<IUpdateMobileContract.IPresenter> {

    @BindView(R.id.tv_mobile_head)
    TextView mtvMobileHead;
    @BindView(R.id.tv_chosed_country)
    TextView tvChosedCountry;

    @BindView(R.id.et_mobile)
    EditText metMobile;
    @BindView(R.id.et_mobile_code)
    EditText metMobileCode;
    @BindView(R.id.aum_btn_getcode)
    Button mbtnGetCode;

    /**
     * These defaults apply until a country is picked or restored from preferences; initCountry
     * reads the cache with them as fallbacks.
     */
    private String countryName = "中国大陆";
    private String countryNum = "86";
    private int phoneNumBits = 11;
    /**
     * Static, so every instance shares the value the countdown shows; getCode resets it before
     * each run.
     */
    static int codeTime = AppConfig.SEND_CODE_TIMER_PERIOD;
    String mobile;
    /**
     * Runs for PERIOD times INTERVAL milliseconds with one tick per INTERVAL, so it fires about
     * PERIOD ticks, one per count shown. Ticks and finish are forwarded to the handler instead of
     * touching views here.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(AppConfig.SEND_CODE_TIMER_PERIOD * AppConfig.SEND_CODE_TIMER_INTERVAL, AppConfig.SEND_CODE_TIMER_INTERVAL) {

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
     * The handler class is static and reaches the activity only through a reference that may come
     * back empty, so queued messages carry no implicit link to the screen.
     */
    final Handler handler = new UpdateMobileHandler(this);

    public static void activityStart(Context context) {
        Intent intent = new Intent(context, UpdateMobileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_mobile;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();
        String title = getResources().getString(R.string.update_mobile);
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        initCountry();
        mPresenter.showData();
    }

    @Override
    protected void initInjector() {
        DaggerUpdateMobileComponent.builder()
                .applicationComponent(getAppComponent())
                .updateMobileModule(new UpdateMobileModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick({R.id.aum_btn_getcode, R.id.btn_OK, R.id.rala_chose_country})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rala_chose_country:
                Intent intent = new Intent(UpdateMobileActivity.this, CountryActivity.class);
                // onActivityResult matches request code 1 to read the chosen country.
                startActivityForResult(intent, 1);
                break;
            case R.id.aum_btn_getcode:
                getCode();
                break;
            case R.id.btn_OK:
                if (!NetworkUtils.isConnected(this)) {
                    ToastShort("請連接網絡");
                    return;
                }
                bindMobile();
                break;
        }
    }

    private void bindMobile() {
        // valMobile also refreshes the mobile and countryNum fields, which the parameter bean
        // reads, so it must run first.
        String msg = valMobile();
        if (!msg.equals("ok")) {
            ToastShort(msg);
            return;
        }

        UpdateMobileAndEmailParameterBean params = getUpdateMobileParameterBean();
        mPresenter.updateMobile(params);
    }

    /**
     * Mobile and country code come from the fields valMobile just set; the code is the trimmed
     * text of the code box.
     */
    private UpdateMobileAndEmailParameterBean getUpdateMobileParameterBean() {
        UpdateMobileAndEmailParameterBean params = new UpdateMobileAndEmailParameterBean();
        params.setMobile(mobile);
        params.setMvcode(metMobileCode.getText().toString().trim());
        params.setCountrycode(countryNum);
        return params;
    }

    private void getCode() {
        String msg = valMobile();
        if (!msg.equals("ok")) {
            ToastShort(msg);
            return;
        }

        // The button is restyled and the countdown restarts from the full period before the
        // request goes out. From the first tick on, the disabled button blocks repeated taps.
        mbtnGetCode.setBackground(getResources().getDrawable(R.drawable.button_shape_normal));
        codeTime = AppConfig.SEND_CODE_TIMER_PERIOD;
        mCountDownTimer.start();
        mPresenter.sendCode(getMobileCodeParameterBean());
    }

    /**
     * Stops a running countdown early: drops queued tick messages, cancels the timer and restores
     * the button's clickable look and label.
     */
    public void resetTimer() {
        //关闭handler倒计时消息机制
        if (handler != null) handler.removeMessages(AppConfig.MSG_PHONE_CODE);
        //关闭定时器
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();//cancel()停止计时器
        }
        mbtnGetCode.setBackground(getResources().getDrawable(R.drawable.button_shape_pressed));
        mbtnGetCode.setEnabled(true);
        mbtnGetCode.setText("獲取驗證碼");
    }

    private ImageCodeParametersBean getMobileCodeParameterBean() {
        //修改手机号码
        ImageCodeParametersBean imageCodeParametersBean = new ImageCodeParametersBean(countryNum, mobile, AppConfig.getPostMobilecodeUpdateMobileType());
        return imageCodeParametersBean;
    }

    /**
     * Returns the literal "ok" or a message to toast. Callers compare with equals, so the success
     * text must stay exactly "ok".
     */
    private String valMobile() {
        // The head label may carry a plus sign or a leading space, e.g. " +852" trims to "+852"
        // and then becomes "852".
        countryNum = mtvMobileHead.getText().toString().trim().replace("+", "");
        mobile = metMobile.getText().toString().trim();
        if (ObjectUtils.isEmpty(mobile)) return "請填寫手機號碼";
        if (countryNum.equals("86")) {
            // Format is checked only for code 86: eleven digits, a 1 followed by 3, 4, 5, 7 or 8.
            // So 13812345678 passes and 12345678901 fails; other countries only need a non-empty
            // number.
            if (!mobile.matches("^1(3|4|5|7|8)\\d{9}$")) {//判断手机号是否合法
                LogCG.e(mobile);
                return "您的手機號碼格式不正確";
            }
        }

        // Without a cached member and profile the old number can't be compared, so the user is
        // told to log in again.
        UserIDTable localUserId = UserIDDaoHelper.getMember(mDaoSession);
        if (ObjectUtils.isEmpty(localUserId)) return "數據錯誤，請重新登錄";
        DataBean localData = UserInfoDaoHelper.getLocalData(mDaoSession, localUserId.getMember_id());
        if (ObjectUtils.isEmpty(localData)) return "數據錯誤，請重新登錄";

        // Rejects resubmitting the number already stored in the cached profile.
        if (mobile.equals(localData.getMobile()))
            return "手機號碼並未修改";
        return "ok";
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the country picker's result is handled; a cancelled pick leaves the previous
        // country in place.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundleName = data.getExtras();
            countryName = bundleName.getString("countryName");
            countryNum = bundleName.getString("countryNum");
            phoneNumBits = bundleName.getInt("phoneNumBits");
            LogCG.i("countryName %s, countryNumber %s", countryName, countryNum);
            // The trim in valMobile removes this leading space before the code is used.
            mtvMobileHead.setText(" " + countryNum);
            tvChosedCountry.setText(countryName);
            cacheCountry();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Persists the pick so initCountry restores it on the next visit.
     */
    public void cacheCountry() {
        SPUtils.getInstance().put("countryName", countryName);
        SPUtils.getInstance().put("countryNum", countryNum);
        SPUtils.getInstance().put("phoneNumBits", phoneNumBits);
    }

    private void initCountry() {
        // Cached values win; on first use the field defaults remain.
        countryNum = SPUtils.getInstance().getString("countryNum", countryNum);
        countryName = SPUtils.getInstance().getString("countryName", countryName);
        phoneNumBits = SPUtils.getInstance().getInt("phoneNumBits", phoneNumBits);
        LogCG.i("countryNum:" + countryNum);
        LogCG.i("phoneNumBits:" + phoneNumBits);
        LogCG.i("countryName:" + countryName);
        tvChosedCountry.setText(countryName);
        // Unlike onActivityResult, this adds no leading space; valMobile copes with both forms.
        mtvMobileHead.setText(countryNum);
    }

    public void showData(DataBean dataBean) {
        metMobile.setText(dataBean.getMobile());
    }

    public void backProfile() {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped and the timer is cancelled before the views go
        // away, so no tick updates a destroyed button.
        handler.removeCallbacksAndMessages(null);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        Nulls.allNull(handler);
        super.onDestroy();
    }

    private static class UpdateMobileHandler extends MyWeakReferenceHandler<UpdateMobileActivity> {

        UpdateMobileHandler(UpdateMobileActivity reference) {
            super(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns quietly once the activity is gone.
            UpdateMobileActivity activity = mReference.get();
            if (activity == null) return;

            Button btnGetCode = activity.getMbtnGetCode();
            switch (msg.what) {
                case AppConfig.MSG_PHONE_CODE:
                    // Shows codeTime and then lowers it, so ticks read PERIOD, PERIOD-1 and so on;
                    // the button stays disabled while counting.
                    btnGetCode.setText("倒計時 " + (codeTime) + "s ");
                    btnGetCode.setEnabled(false);
                    codeTime--;
                    break;
                case AppConfig.MSG_PHONE_CODE_FINISH:
                    // At the end the button is re-enabled with a retry label and the same
                    // background resetTimer uses.
                    btnGetCode.setBackground(activity.getResources().getDrawable(R.drawable.button_shape_pressed));
                    btnGetCode.setEnabled(true);
                    btnGetCode.setText("重新獲取");
                    break;
            }
        }
    }

    public Button getMbtnGetCode() {
        return mbtnGetCode;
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
