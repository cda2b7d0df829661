/*
 * Presenter for the update-email screen. It reads the logged-in member from the local database,
 * adds that member's id and token to each request and calls the remote service. Results return to
 * the activity through its toast, resetTimer, showData and backProfile methods. Both network calls
 * are bound to the activity's DESTROY event, so their callbacks stop once the screen is gone. On a
 * successful update, the new email is also written into the locally stored profile.
 */
package org.renvirex.www.cgmp.module.mine.profile.email;

import com.blankj.utilcode.util.ObjectUtils;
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
import org.renvirex.www.cgmp.api.bean.post_params.EmailCodeParametersBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

/**
 * 更新邮箱的逻辑类(The logical class that update Email)
 *
 */

public class UpdateEmailPresenter implements IUpdateEmailContract.IPresenter {
    /**
     * Typed as the concrete activity because the callbacks and the lifecycle binding use its
     * methods.
     */
    private UpdateEmailActivity mView;
    private DaoSession daoSession;
    public UpdateEmailPresenter(UpdateEmailActivity view, DaoSession daoSession, EventBus eventBus) {
        this.mView = view;
        this.daoSession = daoSession;
    }

    @Override
    public void sendCode(EmailCodeParametersBean params) {
        // Without a stored member, no request is sent and nothing is shown to the user.
        UserIDTable member = UserIDDaoHelper.getMember(daoSession);
        if(ObjectUtils.isEmpty(member)) {
            return;
        }
        params.setMember_id(String.valueOf(member.getMember_id()));
        params.setToken(member.getToken());
        RetrofitService.sendUpdateBindEmailCode(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<UpdateCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull UpdateCodeBean data) {
                        // The server message is toasted whether the request succeeded or failed; a
                        // code other than 1 is also logged.
                        mView.ToastShort(data.getMsg());
                        if (data.getCode() != 1) {
                            LogCG.e("Send UpdateMobile MobileCode Failed! msg : %s", data.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // On a transport or parse error, resetTimer stops the countdown so the
                        // user can ask for a code again.
                        mView.ToastShort(mView.getString(R.string.fail_retry));
                        t.printStackTrace();
                        mView.resetTimer();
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

    @Override
    public void getData(boolean isRefresh) {
    }

    @Override
    public void getMoreData() {

    }


    @Override
    public void showData() {
        // Returns quietly when no member or profile is stored, leaving the email field as laid
        // out.
        UserIDTable member = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(member)) {
            return;
        }
        UserInfoBean.DataBean data =  UserInfoDaoHelper.getLocalData(daoSession, member.getMember_id());
        if(ObjectUtils.isEmpty(data)) {
            return;
        }
        mView.showData(data);
    }

    @Override
    public void updateEmail(UpdateMobileAndEmailParameterBean params) {
        UserIDTable member = UserIDDaoHelper.getMember(daoSession);
        if(ObjectUtils.isEmpty(member)) {
            return;
        }
        params.setMember_id(String.valueOf(member.getMember_id()));
        params.setToken(member.getToken());
        // Results are observed on the main thread because onNext toasts and finishes the activity.
        RetrofitService.updateMobileAndEmail(params)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProfileCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProfileCodeBean profileCodeBean) {
                        mView.ToastShort(profileCodeBean.getMsg());
                        // Only code 1 closes the screen and updates local data. The stored profile
                        // gets the new email with the bind flag set to 1, so later reads of the
                        // database see the change.
                        if(profileCodeBean.getCode() == 1) {
                            mView.backProfile();
                            UserInfoBean.DataBean data = new UserInfoBean.DataBean();
                            data.setUserid(member.getMember_id());
                            data.setEmail(params.getEmail());
                            data.setMember_email_bind(1);
                            updateEmailData(data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The screen stays open on error, so the user can submit again.
                        mView.ToastShort(mView.getString(R.string.fail_retry));
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新郵箱(update email)
     * @param data DataBean
     */
    private void updateEmailData(UserInfoBean.DataBean data) {
        // Passes a bean that holds only the member id, the email and the bind flag.
        UserInfoDaoHelper.updateEmail(daoSession, data);
    }
}
