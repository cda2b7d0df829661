/*
 * Presenter for the password-update screen. It takes the view, a DaoSession and an EventBus, but
 * its methods hold no logic; the request itself is built and sent by UpdatePasswordActivity.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_password;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class UpdatePasswordPresenter implements IUpdatePasswordContract.IPresenter {

    public UpdatePasswordPresenter(UpdatePasswordActivity view, DaoSession daoSession, EventBus eventBus) {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onDetach() {

    }
}
