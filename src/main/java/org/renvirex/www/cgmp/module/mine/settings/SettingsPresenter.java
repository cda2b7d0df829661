/*
 * Presenter for the settings screen; its constructor takes the activity, database session and
 * event bus but stores none of them, and every contract method body is empty.
 */
package org.renvirex.www.cgmp.module.mine.settings;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

/**
 * Settings  Presenter
 *
 */
public class SettingsPresenter implements ISettingsContract.IPresenter {

    public SettingsPresenter(SettingsActivity settingsActivity, DaoSession daoSession
            , EventBus bus) {}

    @Override
    public void onDetach() {

    }


    @Override
    public void getData(boolean showLoading) {

    }

    @Override
    public void getMoreData() {

    }
}
