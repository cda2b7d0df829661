/*
 * Wires LoginActivity: inject fills the activity's presenter, EventBus and DaoSession through
 * BaseActivity_MembersInjector. The presenter comes from LoginModule's factory, which is given two
 * small adapters that read DaoSession and EventBus from the ApplicationComponent on each get() and
 * throw on null. Because the presenter provider is wrapped in DoubleCheck, every activity injected
 * by one DaggerLoginComponent receives the same presenter instance, so a fresh presenter needs a
 * new component. The Builder requires both a LoginModule and an ApplicationComponent.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.LoginModule;
import org.renvirex.www.cgmp.di.modules.LoginModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;
import org.renvirex.www.cgmp.module.mine.login.ILoginContract;
import org.greenrobot.eventbus.EventBus;

public final class DaggerLoginComponent implements LoginComponent {
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<ILoginContract.IPresenter> providePresenterProvider;

  /**
   * Used directly by injectLoginActivity for the EventBus and DaoSession fields, separately from
   * the adapters handed to the presenter factory.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerLoginComponent(
      LoginModule loginModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(loginModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final LoginModule loginModuleParam, final ApplicationComponent applicationComponentParam) {
    // The adapter queries applicationComponent only inside its own get(), not when it is
    // constructed.
    this.getDaoSessionProvider = new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider = new GetEventBusProvider(applicationComponentParam);
    // DoubleCheck memoizes the presenter: the first get() builds it, and later calls, including a
    // second inject, return the same object.
    this.providePresenterProvider =
        DoubleCheck.provider(
            LoginModule_ProvidePresenterFactory.create(
                loginModuleParam, getDaoSessionProvider, getEventBusProvider));
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * Fields are set in a fixed order: presenter, then EventBus, then DaoSession. The last two come
   * straight from applicationComponent and are null-checked at this point.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // If getEventBus returns null, checkNotNull throws NullPointerException with this message
    // instead of injecting null.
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
    private LoginModule loginModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder loginModule(LoginModule loginModuleParam) {
      this.loginModule = Preconditions.checkNotNull(loginModuleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public LoginComponent build() {
      // Each missing requirement throws IllegalStateException; loginModule is checked before
      // applicationComponent.
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLoginComponent(loginModule, applicationComponent);
    }
  }

  /**
   * Adapts the component method to a Provider for the presenter factory; it caches nothing and
   * asks the component again on every get().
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
   * Same pattern as GetDaoSessionProvider, but for EventBus: it delegates on each get() and
   * rejects a null result.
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
}
