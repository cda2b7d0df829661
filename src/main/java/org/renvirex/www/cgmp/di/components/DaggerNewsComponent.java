/*
 * Builds the dependencies for NewsFragment from a NewsModule and an ApplicationComponent, and sets
 * the fragment's fields on each inject call. The only way to get an instance is builder(), whose
 * build() requires both inputs before the private constructor runs initialize to wire the
 * providers once. The presenter and pager adapter come from DoubleCheck-wrapped providers, so one
 * component hands the same instances to every fragment it injects. The event bus and DaoSession
 * are fetched from the ApplicationComponent again at each injection.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.modules.NewsModule;
import org.renvirex.www.cgmp.di.modules.NewsModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.di.modules.NewsModule_ProvideViewPagerAdapterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.renvirex.www.cgmp.module.news.NewsFragment;
import org.renvirex.www.cgmp.module.news.NewsFragment_MembersInjector;
import org.renvirex.www.cgmp.module.news.NewsPresenter;

@SuppressWarnings("all")
public final class DaggerNewsComponent implements NewsComponent {
  /**
   * Held so injection can ask the parent component for the event bus and DaoSession when a
   * fragment is injected, instead of caching them here.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Wraps the parent's getDaoSession() as a Provider so the presenter factory pulls the session
   * lazily, when the presenter is first built.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<NewsPresenter> providePresenterProvider;

  private Provider<ViewPagerAdapter> provideViewPagerAdapterProvider;

  private DaggerNewsComponent(NewsModule newsModule, ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // Must run inside the constructor, because inject reads the provider fields, which stay null
    // until initialize assigns them.
    initialize(newsModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NewsModule newsModule,
      final ApplicationComponent applicationComponent) {
    // Assigned before the presenter factory below, which receives this field's current value;
    // swapping the two steps would pass the factory a null provider.
    this.getDaoSessionProvider = new DaoSessionProvider(applicationComponent);
    // DoubleCheck keeps the first result, so the presenter is created once per component and every
    // later get() returns that same object.
    this.providePresenterProvider =
        DoubleCheck.provider(
            NewsModule_ProvidePresenterFactory.create(
                newsModule, getDaoSessionProvider));
    this.provideViewPagerAdapterProvider =
        DoubleCheck.provider(NewsModule_ProvideViewPagerAdapterFactory.create(newsModule));
  }

  @Override
  public void inject(NewsFragment fragment) {
    injectNewsFragment(fragment);
  }

  private NewsFragment injectNewsFragment(NewsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // Not cached in this component: the parent is asked on every injection, and a null result
    // throws NullPointerException carrying the message shown.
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
    // Every NewsFragment injected by this component receives the same cached adapter; two
    // fragments injected in turn share one ViewPagerAdapter.
    NewsFragment_MembersInjector.injectMPagerAdapter(instance, provideViewPagerAdapterProvider.get());
    return instance;
  }

  /**
   * Gathers the two required inputs; each setter rejects null at once with NullPointerException,
   * while a setter that is never called is caught only at build().
   */
  public static final class Builder {
    private NewsModule newsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder newsModule(NewsModule newsModule) {
      this.newsModule = Preconditions.checkNotNull(newsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public NewsComponent build() {
      // Throws IllegalStateException naming the module class if newsModule(...) was never called.
      Preconditions.checkBuilderRequirement(newsModule, NewsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerNewsComponent(newsModule, applicationComponent);
    }
  }

  private static class DaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    DaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Looks the session up on each call and rejects null with NullPointerException before the
     * presenter factory can receive it.
     */
    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
