/*
 * Drives the change-mobile screen. It reads the logged-in member's id and token from the local
 * greenDAO session and stamps them onto request beans. It then sends verification-code and
 * mobile-update requests through RetrofitService, with each response bound to the activity's
 * DESTROY event. A successful update returns to the profile screen and writes the new mobile and a
 * bind flag of 1 into the locally cached user info, and showData fills the view from that same
 * cache. onDetach clears the view reference, so any call that touches mView has to happen before
 * it.
 */
package org.renvirex.www.cgmp.module.mine.profile.mobile;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.ProfileCodeBean;
import org.renvirex.www.cgmp.api.bean.UpdateCodeBean;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.ImageCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class UpdateMobilePresenter implements IUpdateMobileContract.IPresenter {

    /**
     * This is typed as the concrete activity because the presenter calls bindUntilEvent,
     * ToastShort, getString, resetTimer, showData and backProfile on it.
     */
    private UpdateMobileActivity mView;
    private DaoSession daoSession;

    public UpdateMobilePresenter(UpdateMobileActivity activity, DaoSession daoSession, EventBus eventBus) {
        mView = activity;
        this.daoSession = daoSession;
    }

    @Override
    public void sendCode(ImageCodeParametersBean parameters) {
        // With no stored member row there is no id or token to authenticate with, so the request
        // is skipped without any message to the user.
        UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(userIDTable)) return;


        // The member id is stored as a number but sent as a string, e.g. 1024 becomes "1024"; the
        // token is copied unchanged.
        parameters.setMember_id(String.valueOf(userIDTable.getMember_id()));
        parameters.setToken(userIDTable.getToken());


        // Binding to DESTROY ends the subscription when the activity is destroyed, so these
        // callbacks stop reaching a dead screen.
        RetrofitService.sendUpdateBindMobileCode(parameters).compose(mView.<UpdateCodeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<UpdateCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull UpdateCodeBean updateCodeBean) {
                        // The server message is toasted whether or not the request succeeded; any
                        // code other than 1 is also logged as a failure.
                        ToastUtils.showShort(updateCodeBean.getMsg());
                        if (updateCodeBean.getCode() != 1) {
                            LogCG.e("Send UpdateMobile MobileCode Failed! msg : %s", updateCodeBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only a transport or parse error resets the view's timer; a server-side
                        // rejection handled in onNext leaves the timer as it was.
                        mView.ToastShort(mView.getString(R.string.fail_retry));
                        mView.resetTimer();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    @Override
    public void getData(boolean refresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void showData() {
        UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(userIDTable)) return;


        // Looks up the cached user info for this member; if there is no record, the view is left
        // untouched.
        UserInfoBean.DataBean localData = UserInfoDaoHelper.getLocalData(daoSession, userIDTable.getMember_id());
        if (!ObjectUtils.isEmpty(localData))
            mView.showData(localData);
    }

    @Override
    public void updateMobile(UpdateMobileAndEmailParameterBean bean) {
        UserIDTable member = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(member)) return;
        bean.setMember_id(String.valueOf(member.getMember_id()));
        bean.setToken(member.getToken());

        // observeOn the main thread so the toasts, navigation and view calls in onNext and onError
        // run on the UI thread.
        RetrofitService.updateMobileAndEmail(bean).observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<ProfileCodeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProfileCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProfileCodeBean profileCode) {
                        mView.ToastShort(profileCode.getMsg());
                        // Only code 1 counts as success. In that case the screen goes back to
                        // profile, and a partial DataBean holding just the userid, the new mobile
                        // and bind flag 1 is passed to the DAO helper to update the cached row.
                        if (profileCode.getCode() == 1) {
                            mView.backProfile();
                            UserInfoBean.DataBean db = new UserInfoBean.DataBean();
                            db.setUserid(member.getMember_id());
                            db.setMobile(bean.getMobile());
                            db.setMember_mobile_bind(1);
                            updateMobileData(db);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        mView.ToastShort(mView.getString(R.string.fail_retry));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void updateMobileData(UserInfoBean.DataBean db) {
        UserInfoDaoHelper.updateMobile(daoSession, db);
    }
}
