/*
 * Fills FavoriteChildFragment's injected fields from four Dagger providers. The presenter,
 * EventBus and DaoSession go through BaseFragment_MembersInjector, and this class sets the list
 * adapter directly. injectMembers must run before the fragment uses any of these fields.
 */
package org.renvirex.www.cgmp.module.favorite.child;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.FavoriteListAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.greenrobot.eventbus.EventBus;

/**
 * Each provider is read once per injectMembers call, so whether fragments share an instance
 * depends on how that provider was bound.
 */
public final class FavoriteChildFragment_MembersInjector implements MembersInjector<FavoriteChildFragment> {
    private final Provider<FavoriteChildPresenter> mPresenterProvider;

    private final Provider<EventBus> mEventBusProvider;

    private final Provider<DaoSession> mDaoSessionProvider;

    private final Provider<FavoriteListAdapter> mFavoriteListAdapterProvider;

    public FavoriteChildFragment_MembersInjector(Provider<FavoriteChildPresenter> mPresenterProvider,
                                                 Provider<EventBus> mEventBusProvider,
                                                 Provider<DaoSession> mDaoSessionProvider,
                                                 Provider<FavoriteListAdapter> mFavoriteListAdapterProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mEventBusProvider = mEventBusProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mFavoriteListAdapterProvider = mFavoriteListAdapterProvider;
    }

    /**
     * Static factory with the same arguments as the constructor; both only store the providers.
     */
    public static MembersInjector<FavoriteChildFragment> create(Provider<FavoriteChildPresenter> mPresenterProvider,
                                                                Provider<EventBus> mEventBusProvider,
                                                                Provider<DaoSession> mDaoSessionProvider,
                                                                Provider<FavoriteListAdapter> mFavoriteListAdapterProvider) {
        return new FavoriteChildFragment_MembersInjector(
                mPresenterProvider,
                mEventBusProvider,
                mDaoSessionProvider,
                mFavoriteListAdapterProvider);
    }

    @Override
    public void injectMembers(FavoriteChildFragment instance) {
        // Fields are set in order: presenter, EventBus, DaoSession, then adapter. Each value is
        // taken from its provider at this moment.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
        BaseFragment_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMFavoriteListAdapter(instance, mFavoriteListAdapterProvider.get());
    }

    /**
     * Assigns the package-private field directly, which is why the fragment's field cannot be
     * private. The annotation names that field.
     */
    @InjectedFieldSignature("org.renvirex.www.cgmp.module.favorite.child.FavoriteChildFragment.mFavoriteListAdapter")
    public static void injectMFavoriteListAdapter(FavoriteChildFragment instance, FavoriteListAdapter mFavoriteListAdapter) {
        instance.mFavoriteListAdapter = mFavoriteListAdapter;
    }
}
