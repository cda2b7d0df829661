/*
 * Implements ArticleComponent by wiring together an ArticleModule and an ApplicationComponent
 * supplied to the Builder. The constructor stores the application component and builds a caching
 * presenter provider once. Each inject call then hands that presenter, plus the application's
 * EventBus and DaoSession, to BaseActivity_MembersInjector. Because the presenter is cached per
 * component, all activities injected by the same component instance share one ArticlePresenter.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.ArticleModule;
import org.renvirex.www.cgmp.di.modules.ArticleModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.article.ArticlePresenter;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;

public final class DaggerArticleComponent implements ArticleComponent {
    /**
     * Wrapped in DoubleCheck, so the factory runs at most once and later get calls return the same
     * presenter.
     */
    private Provider<ArticlePresenter> providePresenterProvider;

    private final ApplicationComponent applicationComponent;

    private DaggerArticleComponent(
            ArticleModule articleModuleParam, ApplicationComponent applicationComponentParam) {

        this.applicationComponent = applicationComponentParam;
        // Runs after the field is assigned, although initialize itself reads only its parameters.
        initialize(articleModuleParam, applicationComponentParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(
            final ArticleModule articleModuleParam,
            final ApplicationComponent applicationComponentParam) {
        this.providePresenterProvider =
                DoubleCheck.provider(ArticleModule_ProvidePresenterFactory.create(articleModuleParam));
    }

    @Override
    public void inject(ArticleActivity activity) {
        injectArticleActivity(activity);
    }

    private ArticleActivity injectArticleActivity(ArticleActivity instance) {
        // The presenter comes from the cache, but EventBus and DaoSession are re-read from
        // applicationComponent on every call. A null from either getter raises
        // NullPointerException with the message shown.
        BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
        BaseActivity_MembersInjector.injectMEventBus(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.getEventBus(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseActivity_MembersInjector.injectMDaoSession(
                instance,
                Preconditions.checkNotNull(
                        applicationComponent.getDaoSession(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private ArticleModule articleModule;

        private ApplicationComponent applicationComponent;

        private Builder() {
        }

        public Builder articleModule(ArticleModule articleModule) {
            this.articleModule = Preconditions.checkNotNull(articleModule);
            return this;
        }

        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }

        /**
         * Both parts are required. The setters already reject null, and build throws
         * IllegalStateException naming whichever part was never set, for example ArticleModule
         * when only applicationComponent was called.
         */
        public ArticleComponent build() {
            if (articleModule == null) {
                throw new IllegalStateException(ArticleModule.class.getCanonicalName() + " must be set");
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(
                        ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerArticleComponent(articleModule, applicationComponent);
        }
    }
}
