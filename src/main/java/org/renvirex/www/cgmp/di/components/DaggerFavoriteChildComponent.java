/*
 * Implements FavoriteChildComponent from a FavoriteChildModule and an ApplicationComponent.
 * initialize wraps the application's DaoSession in an uncached provider that feeds a cached
 * presenter factory, and separately caches a FavoriteListAdapter built from the module alone.
 * inject passes the presenter, EventBus and DaoSession to BaseFragment_MembersInjector, then the
 * adapter to FavoriteChildFragment_MembersInjector. Fragments injected through one component
 * instance share the same presenter and adapter.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.FavoriteListAdapter;
import org.renvirex.www.cgmp.di.modules.FavoriteChildModule;
import org.renvirex.www.cgmp.di.modules.FavoriteChildModule_ProvideNewsListAdapterFactory;
import org.renvirex.www.cgmp.di.modules.FavoriteChildModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.renvirex.www.cgmp.module.favorite.child.FavoriteChildFragment;
import org.renvirex.www.cgmp.module.favorite.child.FavoriteChildFragment_MembersInjector;
import org.renvirex.www.cgmp.module.favorite.child.FavoriteChildPresenter;

public final class DaggerFavoriteChildComponent implements FavoriteChildComponent {
    /**
     * Uncached: each get re-queries applicationComponent, so the only caching is the DoubleCheck
     * around the presenter factory.
     */
    private Provider<DaoSession> getDaoSessionProvider;

    private Provider<FavoriteChildPresenter> providePresenterProvider;

    /**
     * Holds the FavoriteListAdapter handed to
     * FavoriteChildFragment_MembersInjector.injectMFavoriteListAdapter; it is cached, giving one
     * adapter per component.
     */
    private Provider<FavoriteListAdapter> provideNewsListAdapterProvider;

    private final ApplicationComponent applicationComponent;

    private DaggerFavoriteChildComponent(
            FavoriteChildModule favoriteChildModuleParam,
            ApplicationComponent applicationComponentParam) {

        // Stored before initialize because injection reads EventBus and DaoSession from it
        // directly.
        this.applicationComponent = applicationComponentParam;
        initialize(favoriteChildModuleParam, applicationComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(
            final FavoriteChildModule favoriteChildModuleParam,
            final ApplicationComponent applicationComponentParam) {
        // Must be assigned before the presenter provider, which receives this provider object when
        // its factory is created.
        this.getDaoSessionProvider = new DaoSessionProvider(applicationComponentParam);
        this.providePresenterProvider =
                DoubleCheck.provider(
                        FavoriteChildModule_ProvidePresenterFactory.create(
                                favoriteChildModuleParam, getDaoSessionProvider));
        // Depends only on the module, not on the presenter or the DaoSession.
        this.provideNewsListAdapterProvider =
                DoubleCheck.provider(
                        FavoriteChildModule_ProvideNewsListAdapterFactory.create(favoriteChildModuleParam));
    }

    @Override
    public void inject(FavoriteChildFragment fragment) {
        injectFavoriteChildFragment(fragment);
    }

    /**
     * Each call re-fetches EventBus and DaoSession from applicationComponent and wraps them in
     * checkNotNull. If either getter returns null, the injection fails with NullPointerException,
     * and any members already set earlier in this method stay in place.
     */
    private FavoriteChildFragment injectFavoriteChildFragment(FavoriteChildFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        BaseFragment_MembersInjector.injectMEventBus(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.getEventBus(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseFragment_MembersInjector.injectMDaoSession(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.getDaoSession(),
                        "Cannot return null from a non-@Nullable component method"));
        FavoriteChildFragment_MembersInjector.injectMFavoriteListAdapter(
                instance, provideNewsListAdapterProvider.get());
        return instance;
    }

    /**
     * Adapts applicationComponent.getDaoSession to Provider form for the presenter factory,
     * checking for null on every get.
     */
    private static class DaoSessionProvider implements Provider<DaoSession> {
        private final ApplicationComponent applicationComponent;

        DaoSessionProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public DaoSession get() {
            return Preconditions.checkNotNull(
                    applicationComponent.getDaoSession(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private FavoriteChildModule favoriteChildModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        /**
         * Rejects null at once with NullPointerException, so build never sees an explicit null.
         */
        public Builder favoriteChildModule(FavoriteChildModule favoriteChildModule) {
            this.favoriteChildModule = Preconditions.checkNotNull(favoriteChildModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * A missing module or application component throws IllegalStateException naming its class;
         * for example, setting only favoriteChildModule and then calling build reports
         * ApplicationComponent.
         */
        public FavoriteChildComponent build() {
            if (favoriteChildModule == null) {
                throw new IllegalStateException(
                        FavoriteChildModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFavoriteChildComponent(favoriteChildModule, applicationComponent);
        }
    }
}
