/*
 * Injects an IndexFragment with an IndexPresenter, an EventBus and a DaoSession. Unlike the
 * activity injectors, it hands the values to BaseFragment_MembersInjector. The providers are held
 * from construction and only called in injectMembers, once each per call.
 */
package org.renvirex.www.cgmp.module.index;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class IndexFragment_MembersInjector implements MembersInjector<IndexFragment> {
    /**
     * The presenter is bound as the concrete IndexPresenter class rather than an interface.
     */
    private final Provider<IndexPresenter> mPresenterProvider;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<DaoSession> mDaoSessionProvider;

    public IndexFragment_MembersInjector(Provider<IndexPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mEventBusProvider = mEventBusProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    /**
     * Same as calling the constructor; the result is returned under the MembersInjector interface
     * type.
     */
    public static MembersInjector<IndexFragment> create(Provider<IndexPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new IndexFragment_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
    }

    @Override
    public void injectMembers(IndexFragment instance) {
        // A null target fails fast, with no provider consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If any get call throws, the helpers after it in this sequence are not called.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
        BaseFragment_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    }
}
