/*
 * Sends the feedback form to the server and reports the result on the screen. submitFeedback puts
 * the form fields together with device and app details into one parameter bean and calls the
 * Retrofit endpoint. It receives the response on the main thread, bound to the activity's DESTROY
 * event. Success (code 1) shows a thank-you toast and closes the screen; any other code shows the
 * server message; a failure asks the user to check the network. The button is enabled again in
 * every response and error path. Of the constructor arguments, only the view is kept.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.feedback;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.imnjh.imagepicker.util.SystemUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.FeedBackBean;
import org.renvirex.www.cgmp.api.bean.post_params.FeedBackProblemParameterBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.utils.CGDeviceUtils;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class FeedBackPresenter implements IFeedBackContract.IPresenter {
    private FeedBackActivity mView;
    /**
     * Subscription of the latest submission; set in onSubscribe and disposed and cleared on error
     * or completion.
     */
    private Disposable mDisposable = null;

    public FeedBackPresenter(FeedBackActivity mView, DaoSession daoSession, EventBus eventBus) {
        this.mView = mView;
    }

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }

    @Override
    public void submitFeedback(String title, String content, String img, String Contact) {
        // The OS field joins client type, release and SDK level; for example, release 10 with SDK
        // 29 gives the client type followed by "10/29". The device field is brand and build
        // display joined by "/".
        Observable<FeedBackBean> observable = RetrofitService.submitFeedback(new FeedBackProblemParameterBean(
                title, Build.MODEL, AppConfig.getClientType() + Build.VERSION.RELEASE + "/" + SystemUtil.getSdkVersion(), Build.BRAND + "/" + Build.DISPLAY,
                Build.CPU_ABI, CGDeviceUtils.getMacAddress(), content, Contact, img, AppUtils.getAppVersionName(),
                String.valueOf(AppUtils.getAppVersionCode())));
        // Callbacks touch views, so they run on the main thread, and the stream ends when the
        // activity is destroyed so no callback reaches a destroyed screen.
        observable.observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<FeedBackBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull FeedBackBean feedBackBean) {
                        // The button is enabled again whatever the response code, so the user can
                        // retry after a rejection.
                        mView.enBtn();
                        // Only code 1 counts as accepted; for any other code the server's msg is
                        // shown and the screen stays open.
                        if (feedBackBean.getCode() == 1) {
                            mView.ToastShort("提交成功，感恩您的支持！");
                            mView.finish();
                        } else {
                            mView.ToastShort(feedBackBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.enBtn();
                        mView.ToastShort("提交失敗!\n請您檢查網絡，並重新提交。");
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        mDisposable = null;
                    }

                    @Override
                    public void onComplete() {
                        if (mDisposable != null) {
                            mDisposable.dispose();
                        }
                        mDisposable = null;
                    }
                });
    }
}
