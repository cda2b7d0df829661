/*
 * Supplies the update-mobile screen's dependencies. The Builder receives an UpdateMobileModule and
 * the ApplicationComponent, and build() rejects a missing input before constructing the component,
 * whose initialize step connects DaoSession and EventBus relays from the ApplicationComponent to
 * the module's presenter factory. That factory is wrapped so that only one presenter is created
 * per component instance. inject(UpdateMobileActivity) writes the presenter, EventBus and
 * DaoSession into the activity through BaseActivity_MembersInjector. Calls must follow the order
 * builder(), both setters, build(), then inject.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.UpdateMobileModule;
import org.renvirex.www.cgmp.di.modules.UpdateMobileModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.profile.mobile.IUpdateMobileContract;
import org.renvirex.www.cgmp.module.mine.profile.mobile.UpdateMobileActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerUpdateMobileComponent implements UpdateMobileComponent {
  /**
   * Kept for injection time, when EventBus and DaoSession are read directly from the parent.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  /**
   * Set once by initialize; every inject on this component reuses the same cached presenter.
   */
  private Provider<IUpdateMobileContract.IPresenter> providePresenterProvider;

  private DaggerUpdateMobileComponent(
      UpdateMobileModule updateMobileModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // initialize works from the parameter; the field assigned above serves
    // injectUpdateMobileActivity later.
    initialize(updateMobileModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final UpdateMobileModule updateMobileModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // The relay providers are created before the presenter factory because create reads these
    // fields immediately; creating the factory first would give it nulls.
    this.getDaoSessionProvider =
        new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider =
        new GetEventBusProvider(applicationComponentParam);
    // DoubleCheck caches the module's presenter under a lock, so concurrent first calls still
    // produce a single instance per component.
    this.providePresenterProvider =
        DoubleCheck.provider(
            UpdateMobileModule_ProvidePresenterFactory.create(
                updateMobileModuleParam,
                getDaoSessionProvider,
                getEventBusProvider));
  }

  @Override
  public void inject(UpdateMobileActivity activity) {
    injectUpdateMobileActivity(activity);
  }

  private UpdateMobileActivity injectUpdateMobileActivity(UpdateMobileActivity instance) {
    // The presenter is taken from the cache, while EventBus and DaoSession come fresh from the
    // parent each time; a null result throws NullPointerException with the message shown.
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
   * Turns the parent's DaoSession accessor into a Provider the presenter factory accepts, with a
   * null check on each call.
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
   * Turns the parent's EventBus accessor into a Provider, checked for null on each call.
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
   * Gathers the module and parent component; it can only be obtained through builder().
   */
  public static final class Builder {
    private UpdateMobileModule updateMobileModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder updateMobileModule(UpdateMobileModule updateMobileModule) {
      // Fails fast with NullPointerException on null, so a stored module is always non-null.
      this.updateMobileModule = Preconditions.checkNotNull(updateMobileModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UpdateMobileComponent build() {
      // A skipped setter causes IllegalStateException; for example,
      // builder().updateMobileModule(m).build() fails on ApplicationComponent and constructs
      // nothing.
      Preconditions.checkBuilderRequirement(updateMobileModule, UpdateMobileModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUpdateMobileComponent(updateMobileModule, applicationComponent);
    }
  }
}
