/*
 * Shows the settings screen: two cellular switches kept in default preferences, the combined size
 * of three caches, the app name and version, and an update hint refreshed on each resume.
 * initInjector builds the Dagger settings component with this activity's module. initViews then
 * restores the switches and measures the caches. onViewClicked handles the row taps that the view
 * binding forwards; clearing the cache measures again so the label matches.
 */
package org.renvirex.www.cgmp.module.mine.settings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.ApkUpdateBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.config.glide.GlideCatchUtil;
import org.renvirex.www.cgmp.app.helper.LoginHelper;
import org.renvirex.www.cgmp.app.utils.CacheUtils;
import org.renvirex.www.cgmp.app.utils.FormatUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.DaggerSettingsComponent;
import org.renvirex.www.cgmp.di.modules.SettingsModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.home.WebViewActivity;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;
import org.renvirex.www.cgmp.module.mine.settings.aboutus.AboutUSActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.SecurityActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.feedback.FeedBackActivity;

public class SettingsActivity extends BaseActivity<ISettingsContract.IPresenter> {
    @BindView(R.id.swb_play_switch)
    SwitchButton swbPlaySwitch;
    @BindView(R.id.swb_download_switch)
    SwitchButton swbDownloadSwitch;
    @BindView(R.id.tv_clear_cache_val)
    TextView tvCache;
    @BindView(R.id.tv_vname_val)
    TextView tvVanme;
    @BindView(R.id.tv_update_apk_val)
    TextView tvUpdateHint;
    @BindView(R.id.tv_background_video_val)
    TextView tvIgnoreBackgroundVideo;
    @BindView(R.id.iv_background_video)
    ImageView ivBackgroundVideo;

    public static void activityStart(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInjector() {
        DaggerSettingsComponent
                .builder()
                .applicationComponent(getAppComponent())
                .settingsModule(new SettingsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();

        //初始化状态栏
        initStatusBar();
        String title = getResources().getString(R.string.setting);
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        initSwitchButton();
        showCacheSize();
        tvVanme.setText(AppUtils.getAppName() + " " + AppUtils.getAppVersionName());
    }

    /**
     * Adds up the byte lengths of three cache directories: the path in AppConfig, Glide's cache
     * path and the video player library's per-app cache directory. A negative sum is set to zero
     * before formatting, so the label never shows a negative size.
     */
    private void showCacheSize() {
        long okHttpCacheLength = FileUtils.getLength(AppConfig.OKHTTP_CATH_PATH);
        long glideCacheLength = FileUtils.getLength(GlideCatchUtil.getInstance().getCachePath());
        long gsyCacheLength = FileUtils.getLength(StorageUtils.getIndividualCacheDirectory(this));

        long totalLength = okHttpCacheLength + glideCacheLength + gsyCacheLength;

        totalLength = totalLength < 0 ? 0 : totalLength;

        String strTotal = FormatUtils.formatSize(totalLength, "0");


        LogCG.i("okHttpCacheLength %d, glideCacheLength %d, gsyCacheLength %d, totalLength %d\n strTotal %s",
                okHttpCacheLength, glideCacheLength, gsyCacheLength, totalLength, strTotal);
        tvCache.setText(strTotal);
    }

    private void initSwitchButton() {
        // Each switch is set from its stored value before its listener is attached, so restoring
        // the saved state writes nothing and changes no downloads. A missing key reads as false.
        swbPlaySwitch.setChecked(SPUtils.getInstance().getBoolean("play_with_cellular"));
        swbPlaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogCG.i("play isChecked %s", isChecked);
                SPUtils.getInstance().put("play_with_cellular", isChecked);
            }
        });

        swbDownloadSwitch.setChecked(SPUtils.getInstance().getBoolean("download_with_cellular"));
        swbDownloadSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogCG.i("download isChecked %s", isChecked);
                SPUtils.getInstance().put("download_with_cellular", isChecked);

                // Turning cellular downloading off pauses all automatic downloads and turning it
                // on restarts them. Each call is subscribed without handlers, only to start the
                // operation.
                if (!isChecked) {
                    MyApplication.getRxDownloadInstance().pauseAllAuto().subscribe();
                } else {
                    MyApplication.getRxDownloadInstance().startAllAuto().subscribe();
                }
            }
        });
    }

    /**
     * Each row id in this list is routed here by the view binding and picked out by id below.
     */
    @OnClick({R.id.rl_about, R.id.rl_background_video, R.id.rl_security, R.id.rl_update_apk, R.id.rl_clear_cache, R.id.rl_feedback, R.id.rl_download_path, R.id.rl_yinsi, R.id.rl_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_background_video:
                // Opens the system prompt that exempts this package from battery optimization; the
                // result returns to onActivityResult under BATTERY_OPTIMIZATION_CODE.
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, BATTERY_OPTIMIZATION_CODE);
                break;
            case R.id.rl_download_path:
                ChooseDownloadPathActivity.activityStart(mContext);
                break;
            case R.id.rl_yinsi:
                WebViewActivity.activityStart(this, "https://h5.app.example/news/detail?client=h5&v=2&id=1995&toolbar=0", "隐私政策");
                break;
            case R.id.rl_xieyi:
                WebViewActivity.activityStart(this, "https://h5.app.example/news/detail?client=h5&v=2&id=1996&toolbar=0", "用户协议");
                break;
            case R.id.rl_clear_cache:
                CacheUtils.clearCache();
                showCacheSize();
                break;
            case R.id.rl_about:
                AboutUSActivity.activityStart(mContext);
                break;
            case R.id.rl_security:

                // Without a login, the user is sent to LoginActivity and this screen finishes,
                // which removes settings from the back stack.
                if (!LoginHelper.isLogin(mDaoSession)) {
                    LoginActivity.activityStart(this);
                    finish();
                } else {
                    SecurityActivity.activityStart(this);
                }

                break;
            case R.id.rl_feedback:
                FeedBackActivity.activityStart(mContext);
                break;
            case R.id.rl_update_apk:
                // Runtime permission applies only from Android M on. On older versions, or once
                // write access to external storage is granted, the update check runs at once;
                // otherwise permission is requested with request code 501.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestWriteExternalStoragePermission(501);
                } else {
                    checkUpdate();
                }
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_settings;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The update query runs on every resume, and bindUntilEvent stops delivery when the
        // activity is destroyed. Errors are ignored and leave the hint as it was.
        getUpdate().compose(
                bindUntilEvent(ActivityEvent.DESTROY)
        ).subscribe(new Observer<ApkUpdateBean.DataBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ApkUpdateBean.DataBean apkUpdateBean) {
                // Only a strictly higher remote version code offers an upgrade. For example,
                // remote 12 against installed 11 shows the upgrade text with the remote version
                // name, while 11 against 11 shows the newest-version string.
                if (apkUpdateBean.getVersion_code() > AppUtils.getAppVersionCode()) {
                    String str = "點擊升級至 " + apkUpdateBean.getVersion_name();
                    tvUpdateHint.setText(str);
                } else {
                    tvUpdateHint.setText(getString(R.string.version_newest));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Links the battery optimization request to its result in onActivityResult.
     */
    private final int BATTERY_OPTIMIZATION_CODE = 500;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the battery optimization result is acted on, and only by logging it; the screen is
        // not updated.
        if (requestCode == BATTERY_OPTIMIZATION_CODE) {
            LogCG.d("activityResult requestCode: %d", requestCode);
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }
}
