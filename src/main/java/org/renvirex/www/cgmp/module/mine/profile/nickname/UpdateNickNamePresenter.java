/*
 * Loads and saves the user's nickname for the nickname screen. Both operations first read the
 * logged-in member from the local greenDAO session and do nothing if there is none. updateNickName
 * sends the member id, the token and a bean holding the new nickname to the server. On result code
 * 1 it writes that same bean into the local user info and closes the screen. The subscription is
 * kept so onDetach can dispose of it before releasing the view.
 */
package org.renvirex.www.cgmp.module.mine.profile.nickname;

import com.blankj.utilcode.util.ObjectUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.ProfileCodeBean;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class UpdateNickNamePresenter implements IUpdateNickNameContract.IPresenter {

    private UpdateNickNameActivity mView;
    private DaoSession daoSession;
    /**
     * Set in onSubscribe and disposed in onDetach; a later request overwrites it, so only the
     * latest one is kept.
     */
    private Disposable mDisposable;

    public UpdateNickNamePresenter(UpdateNickNameActivity activity, DaoSession daoSession, EventBus eventBus) {
        mView = activity;
        this.daoSession = daoSession;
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


        UserInfoBean.DataBean localData = UserInfoDaoHelper.getLocalData(daoSession, userIDTable.getMember_id());
        if (!ObjectUtils.isEmpty(localData))
            mView.showData(localData);
    }

    @Override
    public void updateNickName(String nickName) {
        // 登陆验证
        UserIDTable used = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(used)) return;


        // The bean carries only the userid and nickname; it is sent to the server and, on success,
        // reused to update the cached row.
        UserInfoBean.DataBean bean = new UserInfoBean.DataBean();
        bean.setUserid(used.getMember_id());
        bean.setNickname(nickName);

        RetrofitService.updateUserInfo(String.valueOf(used.getMember_id())
                , used.getToken(), bean)

                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.<ProfileCodeBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProfileCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull ProfileCodeBean userInfoBean) {
                        mView.ToastShort(userInfoBean.getMsg());
                        // Any code other than 1 only shows the server message and leaves the
                        // screen open for another attempt.
                        if (userInfoBean.getCode() == 1) {
                            changeNickName(bean);
                            mView.finish();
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

    private void changeNickName(UserInfoBean.DataBean bean) {
        UserInfoDaoHelper.updateNickName(daoSession, bean);
    }

    @Override
    public void onDetach() {
        // Disposing cancels an in-flight update, so its callbacks no longer run once the view is
        // released.
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }

        Nulls.allNull(mView);
    }
}
