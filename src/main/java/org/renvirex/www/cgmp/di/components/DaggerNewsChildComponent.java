/*
 * Builds NewsChildFragment's dependencies. A presenter created from the module and a DaoSession
 * adapter, and a list adapter created from the module alone, are each memoized with DoubleCheck.
 * inject() sets the base-fragment presenter, EventBus and DaoSession, and then the fragment's own
 * NewsListAdapter field. The two memoized providers are independent of each other, so a single
 * component instance hands the same presenter and the same list adapter to every fragment it
 * injects.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.NewsListAdapter;
import org.renvirex.www.cgmp.di.modules.NewsChildModule;
import org.renvirex.www.cgmp.di.modules.NewsChildModule_ProvideNewsListAdapterFactory;
import org.renvirex.www.cgmp.di.modules.NewsChildModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.renvirex.www.cgmp.module.news.child.NewsChildFragment;
import org.renvirex.www.cgmp.module.news.child.NewsChildFragment_MembersInjector;
import org.renvirex.www.cgmp.module.news.child.NewsChildPresenter;

@SuppressWarnings("unchecked")
public final class DaggerNewsChildComponent implements NewsChildComponent {
  /**
   * Delegates to ApplicationComponent.getDaoSession(). It is needed only by the presenter factory.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  /**
   * Memoized list adapter, built on the first injection.
   */
  private Provider<NewsListAdapter> provideNewsListAdapterProvider;

  private Provider<NewsChildPresenter> providePresenterProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerNewsChildComponent(
      NewsChildModule newsChildModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(newsChildModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final NewsChildModule newsChildModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.getDaoSessionProvider = new GetDaoSessionProvider(applicationComponentParam);
    // Created after the DaoSession adapter it captures. The presenter needs no EventBus, so no
    // EventBus provider is built in this component.
    this.providePresenterProvider =
        DoubleCheck.provider(
            NewsChildModule_ProvidePresenterFactory.create(
                newsChildModuleParam, getDaoSessionProvider));
    // Relies only on the module, so its position relative to the presenter provider does not
    // matter.
    this.provideNewsListAdapterProvider =
        DoubleCheck.provider(
            NewsChildModule_ProvideNewsListAdapterFactory.create(newsChildModuleParam));
  }

  @Override
  public void inject(NewsChildFragment newsChildFragment) {
    injectNewsChildFragment(newsChildFragment);
  }

  private NewsChildFragment injectNewsChildFragment(NewsChildFragment instance) {
    // Base-class fields are set first. EventBus and DaoSession are fetched from the
    // ApplicationComponent on every injection, and a null from either throws NullPointerException.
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
    // The first injection creates the list adapter, and later injections through this component
    // reuse it.
    NewsChildFragment_MembersInjector.injectMNewsListAdapter(
        instance, provideNewsListAdapterProvider.get());
    return instance;
  }

  public static final class Builder {
    private NewsChildModule newsChildModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder newsChildModule(NewsChildModule newsChildModuleParam) {
      // A null argument throws NullPointerException immediately.
      this.newsChildModule = Preconditions.checkNotNull(newsChildModuleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public NewsChildComponent build() {
      // build() throws IllegalStateException unless both the module and the ApplicationComponent
      // were provided.
      Preconditions.checkBuilderRequirement(newsChildModule, NewsChildModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNewsChildComponent(newsChildModule, applicationComponent);
    }
  }

  private static class GetDaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    GetDaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      // No caching: the ApplicationComponent is asked on every call, and a null result throws
      // NullPointerException.
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
