/*
 * Supplies a ProfileActivity with its IProfileContract.IPresenter, an EventBus and a DaoSession.
 * Nothing is resolved at construction; injectMembers asks each stored provider for one value and
 * hands it to BaseActivity_MembersInjector in the order presenter, event bus, session, so calling
 * it again repeats all three lookups.
 */
package org.renvirex.www.cgmp.module.mine.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
    /**
     * Interface-typed presenter provider; the concrete presenter depends on the component's
     * binding.
     */
    private final Provider<IProfileContract.IPresenter> mPresenterProvider;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<DaoSession> mDaoSessionProvider;

    public ProfileActivity_MembersInjector(Provider<IProfileContract.IPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mEventBusProvider = mEventBusProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    /**
     * Static factory that only forwards its arguments to the constructor.
     */
    public static MembersInjector<ProfileActivity> create(Provider<IProfileContract.IPresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new ProfileActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
    }

    @Override
    public void injectMembers(ProfileActivity instance) {
        // The guard runs before any provider, so a null target causes no lookups.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
        BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    }
}
