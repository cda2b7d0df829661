/*
 * Base screen that fixes the startup order every subclass relies on: layout from attachLayoutRes,
 * ButterKnife binding, then initInjector, initViews and updateViews(false), so injected fields are
 * set before the first updateViews. The EmptyLayout, when the layout has one, carries the loading
 * and no-network states that presenters drive through IBaseView, and its retry reruns
 * updateViews(false). Network observation is opt-in: it is registered in onCreate and removed in
 * onDestroy under the same needRegisterNetworkChangeObserver() check. The update flow runs from
 * checkUpdate through getUpdate to a dialog that starts UpdateService, and
 * onRequestPermissionsResult restarts it once the storage permission for
 * AppConfig.UPDATE_APK_REQUEST_CODE is granted.
 */
package org.renvirex.www.cgmp.module.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.github.rubensousa.bottomsheetbuilder.adapter.BottomSheetItemClickListener;
import com.orhanobut.logger.Logger;
import com.tianma.netdetector.lib.NetStateChangeObserver;
import com.tianma.netdetector.lib.NetStateChangeReceiver;
import com.tianma.netdetector.lib.NetworkType;
import com.tianma.netdetector.lib.NetworkUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.ApkUpdateBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.helper.ShareHelper;
import org.renvirex.www.cgmp.app.update.UpdateService;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.di.components.ApplicationComponent;
import org.renvirex.www.cgmp.entity.ShareEntity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.widget.EmptyLayout;
import org.renvirex.www.cgmp.widget.StatusBarCompat;
import org.greenrobot.eventbus.EventBus;

/**
 * Base for activities: binds the layout (toolbar included), gets a presenter, event bus and
 * DaoSession injected, and offers the shared toolbar, status bar, network, consent, update and
 * share helpers.
 */
public abstract class BaseActivity<T extends IBasePresenter>
        extends RxAppCompatActivity
        implements IBaseView, EmptyLayout.OnRetryListener, NetStateChangeObserver {

    /**
     * Set only when the subclass's initInjector injects this activity, so it is still null during
     * layout and binding; onDestroy checks for null because a subclass may have no presenter.
     */
    @Inject
    protected T mPresenter;
    /**
     * Like mPresenter, filled only by the subclass's injection in initInjector.
     */
    @Inject
    protected EventBus mEventBus;
    @Inject
    protected DaoSession mDaoSession;

    /**
     * Filled by ButterKnife.bind in onCreate right after setContentView, so these views come from
     * the attachLayoutRes() layout.
     */
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;
    @BindView(R.id.toolbar_logo)
    protected FrameLayout toolbarLogo;
    @BindView(R.id.ib_back)
    protected ImageButton ibBack;
    @BindView(R.id.toolbar_editor)
    protected TextView toolbarEditor;
    /**
     * Every loading-state method checks this for null, so a layout without empty_layout simply
     * skips those state changes.
     */
    @Nullable
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    /**
     * Set to this in onCreate; checkUpdate uses it for its dialog and the UpdateService intent.
     */
    protected Context mContext;
    /**
     * A subclass that keeps a subscription here has it disposed and cleared in onDestroy.
     */
    protected Disposable mDisposable;

    /**
     * Read from the sheet's click listeners to dismiss the dialog that is open now.
     */
    protected volatile BottomSheetMenuDialog mBottomSheetMenuDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks views up in the content view, so the layout has to be set before
        // binding.
        setContentView(attachLayoutRes());
        ButterKnife.bind(this);
        mContext = this;
        // The back button is shown by the subclasses that want it; it always closes the screen.
        if (ibBack != null) {
            ibBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // Injection comes before initViews and updateViews so that both can already use mPresenter
        // and the other injected fields.
        initInjector();
        initViews();
        updateViews(false);
        // The observer is only told of changes between this registration and the unregister call
        // in onDestroy.
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter stops its timers and requests, which would otherwise outlive the screen.
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
        // This is the same check as in onCreate, so the method has to give the same answer at both
        // calls for the observer to be removed.
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.unregisterObserver(this);
        }
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        // super runs last, after the presenter, observer and mDisposable have been released.
        super.onDestroy();
    }

    /**
     * 绑定布局
     */
    protected abstract int attachLayoutRes();

    /**
     * 初始化注入
     */
    protected abstract void initInjector();

    /**
     * 初始化视图
     */
    protected void initViews() {
    }

    /**
     * 更新视图
     */
    protected abstract void updateViews(boolean isRefresh);

    /**
     * Subclasses that react to network changes return true; they are then told through
     * onNetConnected / onNetDisconnected while they exist.
     */
    protected boolean needRegisterNetworkChangeObserver() {
        return false;
    }

    /**
     * The default only logs the subclass's simple name and the network type; subclasses override
     * to react.
     */
    @Override
    public void onNetConnected(NetworkType networkType) {
        LogCG.i("%s net connected %s", getClass().getSimpleName(), networkType);
    }

    @Override
    public void onNetDisconnected() {
        LogCG.i("%s net disconnected", getClass().getSimpleName());
    }

    /**
     * The user allowed mobile data for this one playback.
     */
    protected void allowUseCellularPlay() {
    }

    /**
     * Called when the user refuses mobile data in showConnectDialogMedia; empty by default.
     */
    protected void doNotAllowUseCellularPlay() {
    }

    /**
     * The user allowed mobile data for this one download.
     */
    protected void allowUseCellularDownload() {
    }

    /**
     * Called when the user refuses mobile data in showConnectDialogDownload; empty by default.
     */
    protected void doNotAllowUseCellularDownload() {
    }

    /**
     * Returns the component held by MyApplication, which a subclass can use from initInjector.
     */
    protected ApplicationComponent getAppComponent() {
        return MyApplication.getAppComponent();
    }

    /**
     * Makes the toolbar the action bar and shows title in its toolbar_title view (null keeps the
     * text). With homeAsUpEnabled the navigation icon closes the screen.
     */
    protected void initToolBar(Toolbar toolbar, boolean homeAsUpEnabled, String title) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar's own title is hidden so that only the toolbar_title view shows text.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(homeAsUpEnabled);
        }
        if (homeAsUpEnabled) {
            // The navigation icon gets a finish() listener only when the up arrow is shown.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The title view is looked up in the toolbar that was passed in, not in the bound
        // toolbarTitle field.
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        if (titleView != null && title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * titleColor is a color value (not a resource id) and paints the toolbar.
     */
    protected void initToolBar(Toolbar toolbar, String title, int titleColor, boolean homeAsUpEnabled) {
        // The color is set on the toolbar background after the shared setup has run.
        initToolBar(toolbar, homeAsUpEnabled, title);
        toolbar.setBackgroundColor(titleColor);
    }

    /**
     * This overload never shows the up arrow.
     */
    protected void initToolBar(Toolbar toolbar, String title, int titleColor) {
        initToolBar(toolbar, title, titleColor, false);
    }

    //添加沉浸式状态栏
    protected void initStatusBar() {
        // Uses the default_statusbar color resource.
        setStatusBarColor(R.color.default_statusbar);
    }

    /**
     * color must be a color resource id.
     */
    protected void initStatusBar(int color) {
        setStatusBarColor(color);
    }

    protected void setStatusBarColor(int colorRes) {
        // The resource id is resolved to a color value before it goes to StatusBarCompat, so a raw
        // color value passed here fails the resource lookup.
        StatusBarCompat.compat(this, getResources().getColor(colorRes));
    }

    public void ToastShort(String msg) {
        // The cast selects the CharSequence overload of showShort.
        ToastUtils.showShort((CharSequence) msg);
    }

    /**
     * Shown only while the log level lets debug output through.
     */
    public void showDebugToast(String msg) {
        // The toast shows when the current level is DEBUG or any level numbered below it; at a
        // higher level nothing appears.
        if (LogCG.getLEVEL() <= LogCG.DEBUG) {
            ToastShort(msg);
        }
    }

    @Override
    public void showLoading() {
        if (mEmptyLayout != null) mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) mEmptyLayout.hide();
    }

    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            // The retry listener is attached only with the no-net state; its onRetry reruns
            // updateViews(false).
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void onRetry() {
        // Retry uses the same non-refresh call as the first load in onCreate.
        updateViews(false);
    }

    @Override
    public <X> LifecycleTransformer<X> bindToLife() {
        // RxLifecycle's bindToLifecycle ends the stream at the event matching the one it was
        // subscribed in; a stream subscribed in onCreate ends in onDestroy.
        return bindToLifecycle();
    }

    protected void showDisconnectDialog(Context context, String title, String msg) {
        // The positive button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("確定", null)
                .show();
    }

    /**
     * Asks whether mobile data may be used for this playback; the answer goes to
     * allowUseCellularPlay / doNotAllowUseCellularPlay and is not stored.
     */
    protected void showConnectDialogMedia(Context context) {
        // Because the dialog cannot be cancelled, it closes only through a button, and exactly one
        // of the two callbacks runs for each time it is shown.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("當前使用移動網絡，是否使用流量播放？")
                .setCancelable(false)
                .setNegativeButton("不允許", (dialog, which) -> doNotAllowUseCellularPlay())
                .setPositiveButton("允許", (dialog, which) -> allowUseCellularPlay())
                .show();
    }

    /**
     * Same as showConnectDialogMedia, for one download.
     */
    protected void showConnectDialogDownload(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("當前使用移動網絡，是否使用流量下載？")
                .setCancelable(false)
                .setNegativeButton("不允許", (dialog, which) -> doNotAllowUseCellularDownload())
                .setPositiveButton("允許", (dialog, which) -> allowUseCellularDownload())
                .show();
    }

    protected void requestWriteExternalStoragePermission(int requestCode) {
        // To make the update check resume after the grant, the caller passes
        // AppConfig.UPDATE_APK_REQUEST_CODE.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is read, which matches the single permission asked for in
        // requestWriteExternalStoragePermission; an empty grantResults array, as when the request
        // is interrupted, leaves the check stopped.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The update check that asked for the permission goes on once it is granted.
        if (requestCode == AppConfig.UPDATE_APK_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkUpdate();
        }
    }

    /**
     * The latest release from the server (aversion/check); emits nothing when the answer is not a
     * success.
     */
    protected Observable<ApkUpdateBean.DataBean> getUpdate() {
        // An answer with code 1 and non-null data is passed through with its data unwrapped; with
        // code 0, for example, nothing is emitted and the stream just completes, so checkUpdate
        // shows neither a dialog nor a toast.
        return RetrofitService.getApkInfo()
                .filter(bean -> bean.getCode() == 1 && bean.getData() != null)
                .map(ApkUpdateBean::getData);
    }

    /**
     * Offers a newer version in a dialog; accepting downloads it through UpdateService.
     */
    protected void checkUpdate() {
        // bindUntilEvent(DESTROY) ends the stream when the screen is destroyed, so no dialog is
        // built for a finished activity.
        getUpdate().compose(this.<ApkUpdateBean.DataBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ApkUpdateBean.DataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApkUpdateBean.DataBean data) {
                        // A server version code equal to or below the installed one, say 12
                        // against 12, only shows the up-to-date toast.
                        if (data.getVersion_code() <= AppUtils.getAppVersionCode()) {
                            ToastShort(getString(R.string.version_newest));
                            return;
                        }
                        new AlertDialog.Builder(mContext)
                                .setTitle("發現新版本 " + data.getVersion_name())
                                .setMessage("是否下載並升級？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("升級", (dialog, which) -> {
                                    Intent intent = new Intent(mContext, UpdateService.class);
                                    intent.putExtra("download_url", data.getDownload_url());
                                    // A version_name of 1.2.0 gives the file name
                                    // AppConfig.PACKAGE_NAME + "-1.2.0.apk".
                                    intent.putExtra("filename", AppConfig.PACKAGE_NAME + "-" + data.getVersion_name() + ".apk");
                                    intent.putExtra("title", "新版本更新");
                                    intent.putExtra("save_path", AppConfig.DATA_PATH);
                                    // The download runs in UpdateService, which reads these
                                    // extras, and not in this activity.
                                    startService(intent);
                                })
                                .show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure logs its message and shows the retry toast; the user
                        // has to start the check again.
                        LogCG.e(e.getMessage());
                        ToastShort(getString(R.string.fail_retry));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The share sheet: 微博, 微信, 朋友圈 and QQ, each through ShareHelper.
     */
    public void initBottomTextSheet(final Context context, final ShareEntity entity) {
        // Without a connection no sheet is shown at all.
        if (!NetworkUtils.isConnected(context)) {
            // This uses the plain showShort call directly instead of ToastShort.
            ToastUtils.showShort("當前無網絡連接,請鏈接網絡后使用該功能");
            return;
        }
        // The sheet's items are laid out as a grid.
        BottomSheetBuilder builder = new BottomSheetBuilder(context, R.style.AppTheme_BottomSheetDialog).setMode(BottomSheetBuilder.MODE_GRID);

        context.getResources().getBoolean(R.bool.tablet_landscape);
        // The dialog is kept in the field because the click listeners read it when they run, so
        // they close whichever sheet was created most recently.
        mBottomSheetMenuDialog = builder
                .setMenu(R.menu.menu_bottom_grid_sheet)
                .expandOnStart(true)
                .setItemClickListener(new BottomSheetItemClickListener() {
                    @Override
                    public void onBottomSheetItemClick(MenuItem item) {
                        // Items are told apart by comparing their title text, so the titles in
                        // menu_bottom_grid_sheet must match these strings exactly; a share item
                        // leaves the sheet open, while any other item closes it.
                        if ("微博".equals(item.getTitle())) {
                            ShareHelper.getShareWebToWeiBo(context, entity);
                        } else if ("微信".equals(item.getTitle())) {
                            // The 微信 item passes 1 and the 朋友圈 item passes 2; ShareHelper reads
                            // this value.
                            ShareHelper.goShareWebToWx(context, entity, (short) 1);
                        } else if ("朋友圈".equals(item.getTitle())) {
                            ShareHelper.goShareWebToWx(context, entity, (short) 2);
                        } else if ("QQ".equals(item.getTitle())) {
                            ShareHelper.goShareTextToQQ(context, entity);
                        } else {
                            Logger.w("else：" + mBottomSheetMenuDialog);
                            mBottomSheetMenuDialog.dismiss();
                        }
                    }
                })
                .setTvCloseOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mBottomSheetMenuDialog.dismiss();
                    }
                })
                .createDialog();
        // The sheet is shown only if createDialog returned one.
        if (mBottomSheetMenuDialog != null) {
            mBottomSheetMenuDialog.show();
        }
    }
}
