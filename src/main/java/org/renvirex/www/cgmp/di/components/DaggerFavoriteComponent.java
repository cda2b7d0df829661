/*
 * Implements FavoriteComponent from a FavoriteModule and an ApplicationComponent. initialize
 * builds three providers: an uncached DaoSession provider over the application component, a cached
 * presenter fed by it, and a cached ViewPagerAdapter that needs only the module. inject hands the
 * presenter, EventBus and DaoSession to BaseFragment_MembersInjector and the pager adapter to
 * FavoriteFragment_MembersInjector. Every fragment injected by one component instance therefore
 * gets the same presenter and adapter.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.modules.FavoriteModule;
import org.renvirex.www.cgmp.di.modules.FavoriteModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.di.modules.FavoriteModule_ProvideViewPagerAdapterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.renvirex.www.cgmp.module.favorite.FavoriteFragment;
import org.renvirex.www.cgmp.module.favorite.FavoriteFragment_MembersInjector;
import org.renvirex.www.cgmp.module.favorite.FavoritePresenter;

public final class DaggerFavoriteComponent implements FavoriteComponent {
    /**
     * Plain provider with no caching, used only as the presenter factory's DaoSession source.
     */
    private Provider<DaoSession> getDaoSessionProvider;

    /**
     * Wrapped in DoubleCheck: the first get creates the presenter, and every later get on this
     * component returns that same object.
     */
    private Provider<FavoritePresenter> providePresenterProvider;

    private Provider<ViewPagerAdapter> provideViewPagerAdapterProvider;

    private final ApplicationComponent applicationComponent;

    private DaggerFavoriteComponent(
            FavoriteModule favoriteModuleParam, ApplicationComponent applicationComponentParam) {

        this.applicationComponent = applicationComponentParam;
        initialize(favoriteModuleParam, applicationComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(
            final FavoriteModule favoriteModuleParam,
            final ApplicationComponent applicationComponentParam) {
        // Assigned first because the presenter factory on the next line is given this provider
        // object.
        this.getDaoSessionProvider = new DaoSessionProvider(applicationComponentParam);
        this.providePresenterProvider =
                DoubleCheck.provider(
                        FavoriteModule_ProvidePresenterFactory.create(
                                favoriteModuleParam, getDaoSessionProvider));
        // Uses the module alone and takes no presenter, so placing it before or after the
        // presenter provider makes no difference.
        this.provideViewPagerAdapterProvider =
                DoubleCheck.provider(
                        FavoriteModule_ProvideViewPagerAdapterFactory.create(favoriteModuleParam));
    }

    @Override
    public void inject(FavoriteFragment fragment) {
        injectFavoriteFragment(fragment);
    }

    /**
     * The first call creates the cached presenter and adapter. EventBus and DaoSession are fetched
     * from applicationComponent on every call, and a null from either throws NullPointerException
     * after the presenter has already been injected.
     */
    private FavoriteFragment injectFavoriteFragment(FavoriteFragment instance) {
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
        FavoriteFragment_MembersInjector.injectMPagerAdapter(
                instance, provideViewPagerAdapterProvider.get());
        return instance;
    }

    /**
     * Forwards each get to applicationComponent.getDaoSession and fails with NullPointerException
     * and the fixed message when it returns null.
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
        private FavoriteModule favoriteModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder favoriteModule(FavoriteModule favoriteModule) {
            this.favoriteModule = Preconditions.checkNotNull(favoriteModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Requires both parts. A missing favoriteModule or applicationComponent throws
         * IllegalStateException naming that class, for example ApplicationComponent when only
         * favoriteModule was set.
         */
        public FavoriteComponent build() {
            if (favoriteModule == null) {
                throw new IllegalStateException(FavoriteModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFavoriteComponent(favoriteModule, applicationComponent);
        }
    }
}
