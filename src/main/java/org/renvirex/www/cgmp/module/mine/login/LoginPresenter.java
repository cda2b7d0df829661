/*
 * Runs login and member lookups for LoginActivity. `Login` checks connectivity, sends the
 * encrypted parameters through RetrofitService and hands the returned MemberInfoBean to the view's
 * `loginResult`; on any error it shows a toast and logs the message. `updateLocalData` writes the
 * member record through UserIDDaoHelper in the shared DaoSession, and `getUserInfoData` reads that
 * record's member id and token back to request user info. Both network calls are bound to the
 * activity's DESTROY event, so their callbacks are dropped once the activity is destroyed.
 */
package org.renvirex.www.cgmp.module.mine.login;

import com.blankj.utilcode.util.ObjectUtils;
import com.tianma.netdetector.lib.NetworkUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.MemberInfoBean;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptPostParametersBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements ILoginContract.IPresenter {
    private LoginActivity mView;
    private DaoSession daoSession;

    public LoginPresenter(LoginActivity view, DaoSession daoSession, EventBus eventBus) {
        mView = view;
        this.daoSession = daoSession;
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void Login(EncryptPostParametersBean bean) {
        // When offline, the view shows a short toast and the method returns without calling the
        // service.
        if (!NetworkUtils.isConnected(mView)){
            mView.ToastShort("請連接網絡");
            return;
        }
        // RxLifecycle ends the subscription on the activity's DESTROY event, so loginResult is
        // never called on a destroyed activity.
        RetrofitService.login(bean)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Consumer<MemberInfoBean>() {
                    @Override
                    public void accept(@NonNull MemberInfoBean bean) throws Exception {
                        mView.loginResult(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable e) throws Exception {
                        // Every failure, whether network, server or parsing, gives the same toast;
                        // only the log tells them apart.
                        mView.ToastShort("連接服務器失敗");
                        e.printStackTrace();
                        LogCG.e("Error: login failed! msg : %s", e.getMessage());
                    }
                });
    }

    @Override
    public void updateLocalData(MemberInfoBean.DataBean data, int initFrom) {
        UserIDDaoHelper.updateLocalData(daoSession, data, initFrom);
    }

    @Override
    public void getUserInfoData() {
        // Reads the stored member record; ObjectUtils.isEmpty also treats null as empty, so with
        // no stored member no request is made.
        UserIDTable table = UserIDDaoHelper.getMember(daoSession);
        String userIdStr = null;
        String tokenStr = null;
        if (ObjectUtils.isEmpty(table)) {
            return;
        } else {
            // The numeric member id is sent as a string together with the stored token.
            userIdStr = String.valueOf(table.getMember_id());
            tokenStr = table.getToken();
        }
        RetrofitService.getUserInfo(userIdStr, tokenStr)
                .observeOn(Schedulers.newThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<UserInfoBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UserInfoBean data) {
                        // Only the response message is logged; nothing is stored or shown to the
                        // user.
                        LogCG.e("Error: data.getData() : %s", data.getMsg());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogCG.e("Error: get user info failed! msg : %s", e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }
}
