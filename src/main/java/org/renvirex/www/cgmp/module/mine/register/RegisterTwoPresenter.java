/*
 * Sends the encrypted step-two registration request and saves the resulting member locally.
 * RegisterTwoStep binds the call to the activity's lifecycle, logs non-1 codes and forwards every
 * reply to the activity's GotoNext, which decides whether to store data. The activity then calls
 * updateLocalData, which writes through UserIDDaoHelper using the DAO session given at
 * construction.
 */
package org.renvirex.www.cgmp.module.mine.register;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.RegisterTwoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class RegisterTwoPresenter implements IRegisterTwoContract.IPresenter {

    private RegisterTwoActivity mView;
    private DaoSession daoSession;


    public RegisterTwoPresenter(RegisterTwoActivity mView, DaoSession daoSession, EventBus eventBus) {
        this.mView = mView;
        this.daoSession = daoSession;

    }


    @Override
    public void RegisterTwoStep(EncryptPostParametersBean encryptPostParametersBean) {

        // The activity passes a bean that already holds the AES-encrypted parameters, so this
        // method does no serialization of its own.
        RetrofitService.registerTwo(encryptPostParametersBean)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<RegisterTwoBean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull RegisterTwoBean registerTwoBean) throws Exception {

                        // Rejected codes are only logged here; showing the message is left to
                        // GotoNext, which receives the bean either way.
                        if (registerTwoBean.getCode() != 1) {
                            LogCG.e("Send RegisterTwo Failed! msg : %s", registerTwoBean.getMsg());
                        }

                        mView.GotoNext(registerTwoBean);

                    }
                }, new Consumer<Throwable>() {
                    // A transport or parse error is logged and shown to the user, who stays on
                    // the screen.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        LogCG.e("Error: Send RegisterTwo failed! msg : %s", throwable.getMessage());
                        mView.ToastShort(mView.getString(R.string.fail_retry));
                    }
                });

    }

    @Override
    public void updateLocalData(MemberInfoBean.DataBean userBean, int loginMethod) {
        // loginMethod is passed through unchanged; the activity supplies 1 after a successful
        // registration.
        UserIDDaoHelper.updateLocalData(daoSession, userBean, loginMethod);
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
    public void onDetach() {
        Nulls.allNull(mView);
    }
}
