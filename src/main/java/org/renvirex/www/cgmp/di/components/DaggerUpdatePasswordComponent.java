/*
 * Injects an UpdatePasswordActivity with a presenter from UpdatePasswordModule plus the EventBus
 * and DaoSession held by a parent ApplicationComponent. The Builder collects both inputs and build
 * hands them to the private constructor, whose initialize links two pass-through providers for the
 * parent's values into a cached presenter provider. Every inject call draws on that graph, so the
 * presenter is built lazily on first use and then reused for the lifetime of this component.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.UpdatePasswordModule;
import org.renvirex.www.cgmp.di.modules.UpdatePasswordModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.settings.security.update_password.IUpdatePasswordContract;
import org.renvirex.www.cgmp.module.mine.settings.security.update_password.UpdatePasswordActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerUpdatePasswordComponent implements UpdatePasswordComponent {
  private final ApplicationComponent applicationComponent;  private Provider<DaoSession> getDaoSessionProvider;
  private Provider<EventBus> getEventBusProvider;
  /**
   * Wrapped in DoubleCheck, so it yields at most one presenter per component instance no matter
   * how many activities are injected.
   */
  private Provider<IUpdatePasswordContract.IPresenter> providePresenterProvider;
  private DaggerUpdatePasswordComponent(UpdatePasswordModule updatePasswordModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(updatePasswordModuleParam, applicationComponentParam);
  }
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final UpdatePasswordModule updatePasswordModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Must precede the presenter factory's creation, because the factory keeps these provider
    // objects and calls them only when the presenter is first requested.
    this.getDaoSessionProvider = new org_renvirex_www_cgmp_di_components_ApplicationComponent_getDaoSession(applicationComponentParam);
    this.getEventBusProvider = new org_renvirex_www_cgmp_di_components_ApplicationComponent_getEventBus(applicationComponentParam);
    // The module's presenter receives providers, not values, so the parent is not queried for
    // DaoSession or EventBus until the first inject triggers this get.
    this.providePresenterProvider = DoubleCheck.provider(UpdatePasswordModule_ProvidePresenterFactory.create(updatePasswordModuleParam, getDaoSessionProvider, getEventBusProvider));
  }

  @Override
  public void inject(UpdatePasswordActivity updatePasswordActivity) {
    injectUpdatePasswordActivity(updatePasswordActivity);
  }

  private UpdatePasswordActivity injectUpdatePasswordActivity(UpdatePasswordActivity instance) {
    // Presenter first: on the first call this get builds it, which itself reads DaoSession and
    // EventBus from the parent through the providers above.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // A null EventBus or DaoSession from the parent stops injection with NullPointerException
    // carrying this message.
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private static class org_renvirex_www_cgmp_di_components_ApplicationComponent_getEventBus implements Provider<EventBus> {
    private final ApplicationComponent applicationComponent;

    org_renvirex_www_cgmp_di_components_ApplicationComponent_getEventBus(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Forwards each get to the parent's getDaoSession without storing the result, so the parent's
   * answer at that moment is what the presenter receives.
   */
  private static class org_renvirex_www_cgmp_di_components_ApplicationComponent_getDaoSession implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    org_renvirex_www_cgmp_di_components_ApplicationComponent_getDaoSession(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private UpdatePasswordModule updatePasswordModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder updatePasswordModule(UpdatePasswordModule updatePasswordModule) {
      // Fails fast on null, so the later build check only catches setters that were skipped.
      this.updatePasswordModule = Preconditions.checkNotNull(updatePasswordModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UpdatePasswordComponent build() {
      // Build enforces that both inputs are present, throwing IllegalStateException for the first
      // one missing.
      Preconditions.checkBuilderRequirement(updatePasswordModule, UpdatePasswordModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUpdatePasswordComponent(updatePasswordModule, applicationComponent);
    }
  }
}
