/*
 * Presenter for MainActivity that keeps the view, DAO session and event bus passed to its
 * constructor; only onDetach does any work, passing the view to Nulls.allNull.
 */
package org.renvirex.www.cgmp.module.home;

import org.renvirex.www.cgmp.app.utils.Nulls;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public class MainPresenter implements IMainContract.IPresenter {
    private MainActivity mView;
    private DaoSession daoSession;
    private EventBus eventBus;

    public MainPresenter(MainActivity mView, DaoSession daoSession, EventBus eventBus) {
        this.mView = mView;
        this.daoSession = daoSession;
        this.eventBus = eventBus;
    }

    @Override
    public void onDetach() {
        Nulls.allNull(mView);
    }

    /**
     * getData and getMoreData have empty bodies, so the main screen loads nothing through this
     * presenter.
     */
    @Override
    public void getData(boolean isLoadMore) {

    }

    @Override
    public void getMoreData() {

    }
}
