/*
 * Reads the stored member from the local database and pushes that member's saved mobile number
 * back to the activity. The activity is held directly as mView. The EventBus passed in is not
 * kept, and the data-loading methods have empty bodies.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_phone;

import com.blankj.utilcode.util.ObjectUtils;

import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.dao.UserInfoDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class UpdateMobilePhonePresenter implements IUpdateMobilePhoneContract.IPresenter {
    private DaoSession daoSession;
    private UpdateMobilePhoneActivity mView;

    public UpdateMobilePhonePresenter(UpdateMobilePhoneActivity view, DaoSession daoSession, EventBus eventBus) {
        mView = view;
        this.daoSession = daoSession;
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void showMobile() {
        // Without a stored member record there is no id to look up, so the label keeps its current
        // text.
        UserIDTable userIDTable = UserIDDaoHelper.getMember(daoSession);
        if (ObjectUtils.isEmpty(userIDTable)) {
            return;
        }
        // The profile is looked up by member id. An empty result also leaves the label unchanged.
        UserInfoBean.DataBean dataBean = UserInfoDaoHelper.getLocalData(daoSession, userIDTable.getMember_id());
        if (!ObjectUtils.isEmpty(dataBean)) {
            mView.showMobile(dataBean);
        }
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }
}
