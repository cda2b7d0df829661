/*
 * Builds the dependencies for FeedBackActivity. A Builder collects a FeedBackModule and an
 * ApplicationComponent, the constructor wires the providers once, and inject() fills the
 * activity's presenter, EventBus and DaoSession fields. The presenter comes from the module's
 * factory, which is fed by two adapters that read DaoSession and EventBus from the
 * ApplicationComponent only when asked. DoubleCheck memoizes that presenter, so every inject() on
 * one component instance hands out the same object. The EventBus and DaoSession fields are fetched
 * from the ApplicationComponent again on each inject() call.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.FeedBackModule;
import org.renvirex.www.cgmp.di.modules.FeedBackModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.settings.security.feedback.FeedBackActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.feedback.IFeedBackContract;
import org.greenrobot.eventbus.EventBus;

/**
 * Dagger2注入器
 */
@SuppressWarnings("unchecked")
public final class DaggerFeedBackComponent implements FeedBackComponent {
  /**
   * Adapter over the ApplicationComponent, used only as an input to the presenter factory in
   * initialize().
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<IFeedBackContract.IPresenter> providePresenterProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerFeedBackComponent(
      FeedBackModule feedBackModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(feedBackModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FeedBackModule feedBackModuleParam, final ApplicationComponent applicationComponentParam) {
    this.getDaoSessionProvider = new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider = new GetEventBusProvider(applicationComponentParam);
    // Must run after the two adapter assignments above, because create() captures the provider
    // references as they are at this moment. DoubleCheck makes the first get() build the
    // presenter, and later calls return that same instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            FeedBackModule_ProvidePresenterFactory.create(
                feedBackModuleParam, getDaoSessionProvider, getEventBusProvider));
  }

  @Override
  public void inject(FeedBackActivity feedBackActivity) {
    injectFeedBackActivity(feedBackActivity);
  }

  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    // The presenter is requested first, so the module factory, and through it the adapters' reads
    // of DaoSession and EventBus, runs only on the first injection. A null from getEventBus() or
    // getDaoSession() below throws NullPointerException with the given message.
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
    private FeedBackModule feedBackModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder feedBackModule(FeedBackModule feedBackModuleParam) {
      // Null is rejected here with NullPointerException, so build() only has to detect a setter
      // that was never called.
      this.feedBackModule = Preconditions.checkNotNull(feedBackModuleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public FeedBackComponent build() {
      // Both setters must have been called. If one is missing, build() throws
      // IllegalStateException instead of creating a component with a null dependency.
      Preconditions.checkBuilderRequirement(feedBackModule, FeedBackModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFeedBackComponent(feedBackModule, applicationComponent);
    }
  }

  private static class GetDaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    GetDaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      // Nothing is cached here. Each get() asks the ApplicationComponent again and fails fast if
      // it returns null.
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
      // Works the same way as the DaoSession adapter: each call delegates to the
      // ApplicationComponent and throws NullPointerException on a null result.
      return Preconditions.checkNotNull(
          applicationComponent.getEventBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
