/*
 * Provides the update-email screen with its presenter, EventBus and DaoSession. The Builder takes
 * an UpdateEmailModule and the ApplicationComponent, build() confirms that both were supplied, and
 * the constructor's initialize call links two relay providers (DaoSession and EventBus from the
 * ApplicationComponent) into the module's presenter factory. The presenter provider is cached, so
 * one presenter exists per component instance. inject(UpdateEmailActivity) then sets the three
 * base-activity members through BaseActivity_MembersInjector; the component must be built before
 * inject is called.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.UpdateEmailModule;
import org.renvirex.www.cgmp.di.modules.UpdateEmailModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.profile.email.IUpdateEmailContract;
import org.renvirex.www.cgmp.module.mine.profile.email.UpdateEmailActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerUpdateEmailComponent implements UpdateEmailComponent {
  /**
   * Used by injectUpdateEmailActivity to obtain EventBus and DaoSession directly from the parent.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  /**
   * Cached in initialize, so repeated inject calls on one component share one presenter.
   */
  private Provider<IUpdateEmailContract.IPresenter> providePresenterProvider;

  private DaggerUpdateEmailComponent(
      UpdateEmailModule updateEmailModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // Only the parameter is used inside initialize; the field is needed later, by injection.
    initialize(updateEmailModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final UpdateEmailModule updateEmailModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Both relay providers must exist before the factory is created, since create reads these
    // fields at call time; swapping the order would pass null into the factory.
    this.getDaoSessionProvider =
        new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider =
        new GetEventBusProvider(applicationComponentParam);
    // Unlike the share components, this factory takes only DaoSession and EventBus. DoubleCheck
    // stores its first result, so the module method runs at most once per component.
    this.providePresenterProvider =
        DoubleCheck.provider(
            UpdateEmailModule_ProvidePresenterFactory.create(
                updateEmailModuleParam,
                getDaoSessionProvider,
                getEventBusProvider));
  }

  @Override
  public void inject(UpdateEmailActivity activity) {
    injectUpdateEmailActivity(activity);
  }

  private UpdateEmailActivity injectUpdateEmailActivity(UpdateEmailActivity instance) {
    // The presenter comes from the cached provider; EventBus and DaoSession are requested from the
    // parent on each injection, and a null throws NullPointerException.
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

  /**
   * Presents the parent's getDaoSession as a Provider for the presenter factory, rejecting null on
   * every get.
   */
  private static class GetDaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    GetDaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Presents the parent's getEventBus as a Provider in the same way.
   */
  private static class GetEventBusProvider implements Provider<EventBus> {
    private final ApplicationComponent applicationComponent;

    GetEventBusProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(
          applicationComponent.getEventBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Required inputs for build(); created only through builder().
   */
  public static final class Builder {
    private UpdateEmailModule updateEmailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder updateEmailModule(UpdateEmailModule updateEmailModule) {
      // A null argument throws NullPointerException here, so build() only has to detect setters
      // that were never called.
      this.updateEmailModule = Preconditions.checkNotNull(updateEmailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UpdateEmailComponent build() {
      // Throws IllegalStateException for whichever input was not set; the module is checked first,
      // so when both are missing the error names UpdateEmailModule.
      Preconditions.checkBuilderRequirement(updateEmailModule, UpdateEmailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUpdateEmailComponent(updateEmailModule, applicationComponent);
    }
  }
}
