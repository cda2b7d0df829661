/*
 * Backs the gender screen with the local database and the profile API. Both operations first read
 * the logged-in member from the DAO session and stop silently if there is none. showGender hands
 * the cached profile back to GenderActivity. updateGender posts only the user id and the new sex
 * code, and once the server reports success it writes the sex into the cached profile.
 */
package org.renvirex.www.cgmp.module.mine.profile.gender;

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
import org.renvirex.www.cgmp.api.bean.UserInfoBean.DataBean;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class GenderPresenter implements IGenderContract.IPresenter {
    private GenderActivity mView;
    private DaoSession daoSession;

    public GenderPresenter(GenderActivity mView, DaoSession daoSession, EventBus eventBus) {
        this.mView = mView;
        this.daoSession = daoSession;

    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }

    @Override
    public void showGender() {
        UserIDTable localUserId = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(localUserId)) return;

        // The cached profile is keyed by member id; nothing is shown when no entry exists.
        DataBean dataBean = UserInfoDaoHelper.getLocalData(daoSession, localUserId.getMember_id());
        if (!ObjectUtils.isEmpty(dataBean))
            mView.showGender(dataBean);
    }

    @Override
    public void updateGender(int sex) {
        UserIDTable localUserId = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(localUserId)) return;

        // A fresh bean holds only the id and sex, not the rest of the cached profile.
        DataBean dataBean = new UserInfoBean.DataBean();
        dataBean.setUserid(localUserId.getMember_id());
        dataBean.setSex(sex);
        RetrofitService.updateUserInfo(String.valueOf(localUserId.getMember_id()), localUserId.getToken(), dataBean)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<ProfileCodeBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ProfileCodeBean response) {
                        // The server message is shown whatever the code, but only code 1 updates
                        // the cache, so a later showGender reflects the accepted value.
                        mView.ToastShort(response.getMsg());
                        if (response.getCode() == 1) {
                            changeSex(dataBean);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any stream error shows a generic retry message and leaves the cache
                        // unchanged.
                        mView.ToastShort(mView.getString(R.string.fail_retry));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void changeSex(DataBean dataBean) {
        UserInfoDaoHelper.updateSex(daoSession, dataBean);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
