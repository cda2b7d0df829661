/*
 * Supplies a MainActivity with its presenter, typed by the IMainContract.IPresenter interface,
 * plus an EventBus and a DaoSession. Construction only keeps the three providers; resolution waits
 * until injectMembers, which requests one value from each and passes it to the matching
 * BaseActivity_MembersInjector helper.
 */
package org.renvirex.www.cgmp.module.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * Interface-typed, so the component's binding for IMainContract.IPresenter decides which
     * object arrives.
     */
    private final Provider<IMainContract.IPresenter> mPresenterProvider;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<DaoSession> mDaoSessionProvider;

    public MainActivity_MembersInjector(Provider<IMainContract.IPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mEventBusProvider = mEventBusProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    public static MembersInjector<MainActivity> create(Provider<IMainContract.IPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new MainActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Rejecting null first means no provider is called for a missing target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The order is presenter, then event bus, then session; a provider that throws stops the
        // remaining helper calls.
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
        BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    }
}
