/*
 * Decides between the guide and the splash screen, then reports device details to the server.
 * onCreate drops a duplicate launch when the app's task already exists. It opens GuideActivity on
 * first run, on a pending guide update or after a version change, and records these so later
 * launches go to SplashActivity. Each onPause submits a phone-parameters request whose
 * subscription is disposed in onDestroy.
 */
package org.renvirex.www.cgmp.module.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.imnjh.imagepicker.util.SystemUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.post_params.PhoneParamsAckBean;
import org.renvirex.www.cgmp.api.bean.post_params.PhoneParamsBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.utils.CGDeviceUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class LauncherActivity extends AppCompatActivity {

    /**
     * Latest phone-parameter subscription, also held in mDisposables; cleared in onDestroy.
     */
    Disposable mDisposable;
    /**
     * Collects every subscription made in onPause so onDestroy can cancel any still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCG.i("LauncherActivity entry");
        //全屏设置，隐藏窗口所有装饰
        ScreenUtils.setFullScreen(this);
        BarUtils.setNavBarVisibility(this,false);
        setContentView(R.layout.activity_launcher);
        //解决非正常启动流程的问题
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        LogCG.i("after LauncherActivity isTaskRoot check");

        // Any one of the three conditions opens the guide, and the defaults true, true and 0 mean
        // a fresh install always qualifies. Example: a stored version_code of 5 with installed
        // version 6 shows the guide even when both flags are false.
        if (SPUtils.getInstance().getBoolean("is_first_in", true) || SPUtils.getInstance().getBoolean("guide_update", true) || SPUtils.getInstance().getInt("version_code", 0) != AppUtils.getAppVersionCode()) { //首次引导或者版本更新或者强制更新后
            Intent intent = new Intent(this, GuideActivity.class);//启动引导页
            // The no-animation flag and overridePendingTransition(0, 0) together remove the
            // transition from the launcher layout.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            LauncherActivity.this.overridePendingTransition(0, 0);
            //最后关闭
            SPUtils.getInstance().put("is_first_in", false);
            SPUtils.getInstance().put("guide_update", false);
            SPUtils.getInstance().put("version_code", AppUtils.getAppVersionCode());
        } else {//普通流程进入启动页
            Intent intent = new Intent(this, SplashActivity.class);//启动启动页
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            LauncherActivity.this.overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Runs on every pause, including the one caused by starting the guide or splash screen, so
     * each pause sends another request.
     */
    @Override
    protected void onPause() {
        //提交手机信息
        RetrofitService.submitPhoneParams(new PhoneParamsBean(
                AppConfig.getApiVer(),
                AppConfig.getClientType(),
                Build.BRAND + "/" + Build.DISPLAY,
                Build.CPU_ABI,
                CGDeviceUtils.getMacAddress(),
                Build.MODEL,
                AppConfig.getClientType() + Build.VERSION.RELEASE + "/" + SystemUtil.getSdkVersion(),
                AppUtils.getAppVersionName(),
                String.valueOf(AppUtils.getAppVersionCode())
                )).subscribe(new Observer<PhoneParamsAckBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The disposable is kept in both holders; onDestroy disposes the composite
                        // and then this reference.
                        LauncherActivity.this.mDisposable = d;
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull PhoneParamsAckBean phoneParamAckBean) {
                        // A code of 1 counts as success and only the first data entry is logged;
                        // any other code logs msg.
                        if(phoneParamAckBean.getCode() == 1) {
                            PhoneParamsAckBean.DataBean data = phoneParamAckBean.getData().get(0);
                            LogCG.i("id %d, \nclient %s, \nvCode %s, \ncpu %s, \ndate %s, \nphoneType %s, \nphoneVer %s, \nip %s, \nmac %s, \nrom %s",
                                    data.getId(),
                                    data.getClient(),
                                    data.getVersion_code(),
                                    data.getCpu(),
                                    data.getCreate_time(),
                                    data.getEquipment_type(),
                                    data.getEquipment_version(),
                                    data.getIp(),
                                    data.getMac(),
                                    data.getRom());
                        }else {
                            LogCG.e(phoneParamAckBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Failures are only logged; navigation already happened in onCreate, so a
                        // failed submit does not hold up startup.
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                        LauncherActivity.this.overridePendingTransition(0, 0);
                    }

                    @Override
                    public void onComplete() {
                        LogCG.i("submit phone params success!");
                        LauncherActivity.this.overridePendingTransition(0, 0);
                    }
                });
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight so its callbacks no longer reach this finished
        // activity.
        mDisposables.dispose();
        if (LauncherActivity.this.mDisposable != null) {
            // Already disposed through the composite; clearing the field drops the last reference
            // to it.
            mDisposable.dispose();
            LauncherActivity.this.mDisposable = null;
        }
        LogCG.i("LauncherActivity exit");
    }
}
