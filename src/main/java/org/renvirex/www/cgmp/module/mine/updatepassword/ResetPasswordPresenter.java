/*
 * Sends the encrypted new-password request for ResetPasswordActivity by mobile or by email through
 * RetrofitService, bound to the activity's DESTROY event. A reply with code 1 sets result 1 and
 * finishes the activity. Any other code toasts the server message and throws a marker exception,
 * so the error consumer skips its generic retry toast.
 */
package org.renvirex.www.cgmp.module.mine.updatepassword;

import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.UpdatePasswordBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdatePasswordParametersBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class ResetPasswordPresenter implements IResetPasswordContract.IPresenter {

    private ResetPasswordActivity mView;

    /**
     * Only the view is kept from the constructor's arguments.
     */
    public ResetPasswordPresenter(ResetPasswordActivity view, DaoSession daoSession, EventBus eventBus) {
        mView = view;
    }

    /**
     * Both list-loading hooks from IBasePresenter are no-ops here.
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
    public void findPasswordByMobile(UpdatePasswordParametersBean bean) {
        // Example: a reply with code 1 toasts its message, sets result 1 and finishes. A reply
        // with code 3 and message M toasts M and throws the marker, and the error consumer matches
        // it and shows nothing more. A lost connection shows the retry toast only.
        RetrofitService.findPasswordByMobile(bean)
                .compose(mView.<UpdatePasswordBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<UpdatePasswordBean>() {
                    @Override
                    public void accept(@NonNull UpdatePasswordBean updatePersonalbean) throws Exception {
                        ToastUtils.showShort(updatePersonalbean.getMsg());
                        if (updatePersonalbean.getCode() != 1) {
                            LogCG.e("Send UpdateMobile MobileCode Failed! msg : %s", updatePersonalbean.getMsg());
                            throw new Exception("Send Register MobileCode Failed!");
                        }
                        // Result 1 is set before finish so that it is the result the activity
                        // finishes with.
                        mView.setResult(1);
                        mView.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Failures are logged and reported to the user; the screen stays open.
                        throwable.printStackTrace();
                        LogCG.e("Error: Send UpdateMobile MobileCode failed! msg : %s", throwable.getMessage());
                        // The literal must match the one thrown in the success consumer, or a
                        // rejected reply shows a second toast.
                        if (!"Send Register MobileCode Failed!".equals(throwable.getMessage())) {
                            ToastUtils.showShort(mView.getString(R.string.fail_retry));
                        }
                    }
                });
    }

    @Override
    public void findPasswordByEmail(UpdatePasswordParametersBean bean) {
        // Same flow as findPasswordByMobile, against the email endpoint.
        RetrofitService.findPasswordByEmail(bean)
                .compose(mView.<UpdatePasswordBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<UpdatePasswordBean>() {
                    @Override
                    public void accept(@NonNull UpdatePasswordBean updatePersonalbean) throws Exception {
                        ToastUtils.showShort(updatePersonalbean.getMsg());
                        if (updatePersonalbean.getCode() != 1) {
                            LogCG.e("Send UpdateMobile MobileCode Failed! msg : %s", updatePersonalbean.getMsg());
                            throw new Exception("Send Register MobileCode Failed!");
                        }
                        mView.setResult(1);
                        mView.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogCG.e("Error: Send UpdateMobile MobileCode failed! msg : %s", throwable.getMessage());
                        if (!"Send Register MobileCode Failed!".equals(throwable.getMessage())) {
                            ToastUtils.showShort(mView.getString(R.string.fail_retry));
                        }
                    }
                });
    }
}
