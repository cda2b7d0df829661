/*
 * Injects a MineFragment with a presenter of type IMineView.IPresenter, an EventBus and a
 * DaoSession, using the BaseFragment_MembersInjector helpers rather than the activity ones. The
 * constructor and create only store the providers; values are pulled in injectMembers, one get per
 * provider per call.
 */
package org.renvirex.www.cgmp.module.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
    /**
     * The presenter comes through the IMineView.IPresenter interface, so the component's binding
     * for that interface decides the object.
     */
    private final Provider<IMineView.IPresenter> mPresenterProvider;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<DaoSession> mDaoSessionProvider;

    public MineFragment_MembersInjector(Provider<IMineView.IPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mEventBusProvider = mEventBusProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    public static MembersInjector<MineFragment> create(Provider<IMineView.IPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new MineFragment_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        // Checked first so that a null fragment raises before any provider runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The order is presenter, event bus, session.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
        BaseFragment_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    }
}
