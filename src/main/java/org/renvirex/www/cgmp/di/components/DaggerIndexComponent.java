/*
 * Assembles IndexFragment's dependencies in two memoized layers. A model built from DaoSession and
 * EventBus is fed, together with those same two providers, into the presenter factory. The Builder
 * requires an IndexModule and an ApplicationComponent, and inject() assigns the fragment's
 * presenter, EventBus and DaoSession. Because both the model and the presenter sit behind
 * DoubleCheck, one component instance produces at most one of each, however many fragments it
 * injects.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.IndexModule;
import org.renvirex.www.cgmp.di.modules.IndexModule_ProvideModelFactory;
import org.renvirex.www.cgmp.di.modules.IndexModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.renvirex.www.cgmp.module.base.IBaseModel;
import org.renvirex.www.cgmp.module.index.IndexFragment;
import org.renvirex.www.cgmp.module.index.IndexPresenter;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger2依赖注入器
 */
@SuppressWarnings("unchecked")
public final class DaggerIndexComponent implements IndexComponent {
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  /**
   * Shared model instance, created on first use and passed into the presenter factory.
   */
  private Provider<IBaseModel> provideModelProvider;

  private Provider<IndexPresenter> providePresenterProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerIndexComponent(
      IndexModule indexModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(indexModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final IndexModule indexModuleParam, final ApplicationComponent applicationComponentParam) {
    this.getDaoSessionProvider = new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider = new GetEventBusProvider(applicationComponentParam);
    // Must be set before the presenter provider below, because that factory captures this provider
    // reference at creation time.
    this.provideModelProvider =
        DoubleCheck.provider(
            IndexModule_ProvideModelFactory.create(
                indexModuleParam, getDaoSessionProvider, getEventBusProvider));
    // The presenter depends on the model provider and on the same DaoSession and EventBus
    // adapters. The first get() therefore builds the model, if it does not exist yet, and then the
    // presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            IndexModule_ProvidePresenterFactory.create(
                indexModuleParam, provideModelProvider, getDaoSessionProvider, getEventBusProvider));
  }

  @Override
  public void inject(IndexFragment indexFragment) {
    injectIndexFragment(indexFragment);
  }

  private IndexFragment injectIndexFragment(IndexFragment instance) {
    // Calling get() here may trigger the whole chain: the adapters, then the model, then the
    // presenter. The EventBus and DaoSession fields below come straight from the
    // ApplicationComponent, and a null result raises NullPointerException.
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
    return instance;
  }

  public static final class Builder {
    private IndexModule indexModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder indexModule(IndexModule indexModuleParam) {
      // Rejects null with NullPointerException.
      this.indexModule = Preconditions.checkNotNull(indexModuleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public IndexComponent build() {
      // A missing module or ApplicationComponent makes build() throw IllegalStateException.
      Preconditions.checkBuilderRequirement(indexModule, IndexModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerIndexComponent(indexModule, applicationComponent);
    }
  }

  private static class GetDaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    GetDaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      // Adapter that defers the DaoSession lookup until the model or presenter factory needs it,
      // with no caching of its own.
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GetEventBusProvider implements Provider<EventBus> {
    private final ApplicationComponent applicationComponent;

    GetEventBusProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventBus get() {
      // Defers the EventBus lookup the same way and fails on null.
      return Preconditions.checkNotNull(
          applicationComponent.getEventBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
