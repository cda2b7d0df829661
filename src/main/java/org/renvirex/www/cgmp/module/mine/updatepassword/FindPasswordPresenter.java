/*
 * Runs the network side of the find-password flow for FindPasswordActivity through
 * RetrofitService. Two methods ask the server to send a verification code, by email or by mobile.
 * The other two submit the code and open the reset screen through mView.startResetPswActivity()
 * when the reply's code is 1. Every request is composed with
 * bindUntilEvent(ActivityEvent.DESTROY), so its callbacks stop once the activity is destroyed. The
 * verify methods throw a fixed exception message as a marker, so that a rejected reply does not
 * also show the generic retry toast.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.UpdateCodeBean;
import org.renvirex.www.cgmp.api.bean.UpdatePasswordBean;
import org.renvirex.www.cgmp.api.bean.post_params.EmailCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByEmailParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.FindPasswordByMobileParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;

public class FindPasswordPresenter implements IFindPasswordContract.IPresenter {
    /**
     * The concrete activity rather than the empty IView, since the presenter calls its lifecycle
     * binding, toasts, timer reset and navigation.
     */
    private FindPasswordActivity mView;

    public FindPasswordPresenter(FindPasswordActivity view) {
        this.mView = view;
    }


    /**
     * getData and getMoreData are required by IBasePresenter and do nothing on this screen.
     */
    @Override
    public void getData(boolean down) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }

    @Override
    public void sendCode(EmailCodeParametersBean bean) {
        // The server's message is toasted for every reply, whatever its code. A code other than 1
        // is only logged; the timer is reset only when the request itself fails and reaches
        // onError.
        RetrofitService.sendFindPasswordEmailCode(bean)
                .compose(mView.<UpdateCodeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<UpdateCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpdateCodeBean stringBaseResult) {
                        ToastUtils.showShort(stringBaseResult.getMsg());
                        if (stringBaseResult.getCode() != 1) {
                            LogCG.e("Send UpdateMobile MobileCode Failed! msg : %s", stringBaseResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport or parse failure gets the generic retry toast plus a timer
                        // reset on the view, unlike a reply that carries a bad code.
                        mView.ToastShort(mView.getString(R.string.fail_retry));
                        mView.resetTimer();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void valFindPasswordByEmail(FindPasswordByEmailParameterBean bean) {
        // Throwing from the success consumer routes a rejection into the error consumer. Example:
        // a reply with code 0 and message M toasts M, then the thrown marker reaches the error
        // consumer, whose check skips the retry toast, so the user sees M only. A timeout carries
        // a different message and gets the retry toast.
        RetrofitService.valFindPasswordByEmail(bean)
                .compose(mView.<UpdatePasswordBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<UpdatePasswordBean>() {
                    @Override
                    public void accept(@NonNull UpdatePasswordBean updatePersonalbean) throws Exception {
                        ToastUtils.showShort(updatePersonalbean.getMsg());
                        if (updatePersonalbean.getCode() != 1) {
                            LogCG.e("Send UpdateMobile MobileCode Failed! msg : %s", updatePersonalbean.getMsg());
                            throw new Exception("Send Register MobileCode Failed!");
                        }
                        // Reached only when the code is 1.
                        mView.startResetPswActivity();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors here are logged; a network or parse failure shows a generic retry message.
                        throwable.printStackTrace();
                        LogCG.e("Error: Send UpdateMobile MobileCode failed! msg : %s", throwable.getMessage());
                        // This compares against the same literal thrown above; changing one string
                        // without the other makes rejected replies show two toasts.
                        if (!"Send Register MobileCode Failed!".equals(throwable.getMessage())) {
                            mView.ToastShort(mView.getString(R.string.fail_retry));
                        }
                    }
                });
    }

    @Override
    public void sendMobileCode(ImageCodeParametersBean bean) {
        // Same handling as sendCode, but the request goes to sendUpdateBindMobileCode with an
        // image-code parameter bean.
        RetrofitService.sendUpdateBindMobileCode(bean)
                .compose(mView.<UpdateCodeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<UpdateCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpdateCodeBean stringBaseResult) {
                        ToastUtils.showShort(stringBaseResult.getMsg());
                        if (stringBaseResult.getCode() != 1) {
                            LogCG.e("Send UpdateMobile MobileCode Failed! msg : %s", stringBaseResult.getMsg());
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

    @Override
    public void valFindPasswordByMobile(FindPasswordByMobileParameterBean bean) {
        // Mirrors valFindPasswordByEmail for a mobile number. Code 1 opens the reset screen; any
        // other code toasts the server message and throws the marker that silences the retry
        // toast.
        RetrofitService.valFindPasswordByMobile(bean)
                .compose(mView.<UpdatePasswordBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<UpdatePasswordBean>() {
                    @Override
                    public void accept(@NonNull UpdatePasswordBean updatePersonalbean) throws Exception {
                        ToastUtils.showShort(updatePersonalbean.getMsg());
                        if (updatePersonalbean.getCode() != 1) {
                            LogCG.e("Send UpdateMobile MobileCode Failed! msg : %s", updatePersonalbean.getMsg());
                            throw new Exception("Send Register MobileCode Failed!");
                        }
                        mView.startResetPswActivity();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogCG.e("Error: Send UpdateMobile MobileCode failed! msg : %s", throwable.getMessage());
                        if (!"Send Register MobileCode Failed!".equals(throwable.getMessage())) {
                            mView.ToastShort(mView.getString(R.string.fail_retry));
                        }
                    }
                });
    }
}
