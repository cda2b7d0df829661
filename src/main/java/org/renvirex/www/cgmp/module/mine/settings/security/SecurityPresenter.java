/*
 * Loads the current user's profile from the local database and passes it to the security activity;
 * showData is the only contract method that does any work.
 */
package org.renvirex.www.cgmp.module.mine.settings.security;

import com.blankj.utilcode.util.ObjectUtils;

import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

/**
 * Settings / Security Presenter
 *
 */
public class SecurityPresenter implements ISecurityContract.IPresenter {
    /**
     * Session used for both lookups in showData; the event bus passed to the constructor is not
     * stored.
     */
    private DaoSession daoSession;
    private SecurityActivity mView;

    public SecurityPresenter(SecurityActivity view, DaoSession daoSession
            , EventBus bus) {
        mView = view;
        this.daoSession = daoSession;
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }

    @Override
    public void showData() {
        // Two lookups: first the stored member record, then cached user info keyed by its member
        // id. If either is empty, the view is not called and its current text stays.
        UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(userIDTable))
            return;
        UserInfoBean.DataBean userInfoBean = UserInfoDaoHelper.getLocalData(daoSession, userIDTable.getMember_id());
        // showData is reached only with non-empty info, so the activity's showData never gets an
        // empty bean from here.
        if (!ObjectUtils.isEmpty(userInfoBean))
            mView.showData(userInfoBean);
    }

    @Override
    public void getData(boolean showLoading) {

    }

    @Override
    public void getMoreData() {

    }
}
