/*
 * Drives the first registration screen. Each method posts a request through RetrofitService and
 * ties the stream to the RegisterActivity lifecycle, so it is dropped on DESTROY. The reply then
 * becomes calls back on that activity. A reply counts as successful only when its code is 1; other
 * codes are logged and their message is shown to the user. Failed mobile-code requests also fetch
 * a new image code and reset the countdown timer. The step-one result always goes to the view's
 * GotoNext, which gets failures as well as successes.
 */
package org.renvirex.www.cgmp.module.mine.register;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.GetMobileCodeBean;
import org.renvirex.www.cgmp.api.bean.ImageCodeBean;
import org.renvirex.www.cgmp.api.bean.ProfileCodeBean;
import org.renvirex.www.cgmp.api.bean.RegisterOneBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.MobileCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.RegisterParametersBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class RegisterPresenter implements IRegisterContract.IPresenter {

    /**
     * Held as the concrete activity, whose bindUntilEvent ties every request here to its
     * lifecycle; set in the constructor and cleared by onDetach.
     */
    private RegisterActivity mView;

    public RegisterPresenter(RegisterActivity registerActivity, DaoSession daoSession, EventBus eventBus) {
        mView = registerActivity;
    }


    @Override
    public void getMobileCode(MobileCodeParametersBean parametersBean) {
        RetrofitService.getMobileCode(parametersBean)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<GetMobileCodeBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull GetMobileCodeBean getMobileCodeBean) {

                        // Only a non-1 code acts here. For example, code 0 logs and toasts the
                        // server message, requests a new image code and resets the timer, while
                        // code 1 leaves the view as it is.
                        if (getMobileCodeBean.getCode() != 1) {
                            LogCG.e("Send Register MobileCode Failed! msg : %s", getMobileCodeBean.getMsg());
                            ToastUtils.showShort(getMobileCodeBean.getMsg());
                            mView.getImageCode();
                            mView.resetTimer();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport or parse error runs the same recovery as a rejected code,
                        // but shows a fixed retry message instead of the server's text.
                        mView.ToastShort("獲取失敗，請重試");
                        mView.resetTimer();
                        mView.getImageCode();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getImageCode(ImageCodeParametersBean parametersBean) {
        RetrofitService.getImageCode(parametersBean)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ImageCodeBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ImageCodeBean imageCodeBean) {
                        // The bean reaches showImageCode before its code is checked, so the view
                        // receives failed replies too and must cope with them itself.
                        mView.showImageCode(imageCodeBean);
                        if (imageCodeBean.getCode() != 1) {
                            LogCG.e("Send Register MobileCode Failed! msg : %s", imageCodeBean.getMsg());
                            mView.ToastShort(imageCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.ToastShort("獲取失敗，請重試");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts image-code parameters to the send-mobile-code endpoint. Unlike getMobileCode, its
     * error path resets the timer without requesting a new image code, and a rejected code only
     * logs and toasts, leaving the timer running.
     */
    @Deprecated
    public void SendCode(ImageCodeParametersBean parametersBean) {

        RetrofitService.sendMobileCode(parametersBean).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProfileCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProfileCodeBean mobileCodeBean) {
                        if (mobileCodeBean.getCode() != 1) {
                            LogCG.e("Send Register MobileCode Failed! msg : %s", mobileCodeBean.getMsg());
                            mView.ToastShort(mobileCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.ToastShort(mView.getString(R.string.fail_retry));
                        mView.resetTimer();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Contract hooks for list loading; both are left empty on this screen.
     */
    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    @Override
    public void RegisterOneStep(RegisterParametersBean parametersBean) {
        // Uses the two-consumer subscribe, so there is no completion callback; the error consumer
        // must stay, as RxJava routes an unhandled error to its global handler.
        RetrofitService.registerOne(parametersBean)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RegisterOneBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull RegisterOneBean registerOneBean) throws Exception {
                        // sendingComplete runs first on both the success and error paths, so the
                        // view's sending state ends whatever the outcome.
                        mView.sendingComplete();
                        if (registerOneBean.getCode() != 1) {
                            LogCG.e("Send RegisterOne Failed! msg : %s", registerOneBean.getMsg());
                            mView.ToastShort(registerOneBean.getMsg());
                        } else {
                            mView.ToastShort("注册成功");
                        }
                        // GotoNext is called for every reply, including non-1 codes, so the
                        // activity must check the code before moving on.
                        mView.GotoNext(registerOneBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        mView.ToastShort("注册失败");
                        mView.sendingComplete();
                        throwable.printStackTrace();
                        LogCG.e("Error: Send RegisterOne failed! msg : %s", throwable.getMessage());
                    }
                });
    }

    @Override
    public void onDetach() {
        // Once mView is null, calling any request method again throws a NullPointerException at
        // bindUntilEvent, so the presenter must not be reused after detach.
        Nulls.allNull(mView);
        mView = null;
    }

    /**
     * Contract overload that takes mobile-code parameters but has no body and sends nothing;
     * getMobileCode is the method that posts these parameters.
     */
    @Override
    public void SendCode(MobileCodeParametersBean parametersBean) {

    }
}
