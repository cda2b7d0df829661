/*
 * Wires FindPasswordActivity. The Builder gathers a FindPasswordModule and an
 * ApplicationComponent, the constructor builds one memoized presenter provider from the module
 * alone, and inject() sets the presenter along with the EventBus and DaoSession read from the
 * ApplicationComponent. Because this presenter factory receives only the module, the
 * ApplicationComponent is consulted only during inject().
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.FindPasswordModule;
import org.renvirex.www.cgmp.di.modules.FindPasswordModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordActivity;
import org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.updatepassword.IFindPasswordContract;

/**
 * Dagger2依赖注入器
 */
@SuppressWarnings("unchecked")
public final class DaggerFindPasswordComponent implements FindPasswordComponent {
  private Provider<IFindPasswordContract.IPresenter> providePresenterProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerFindPasswordComponent(
      FindPasswordModule findPasswordModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(findPasswordModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FindPasswordModule findPasswordModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // DoubleCheck wraps the factory so the module's presenter method runs once per component. For
    // example, two activities injected through the same component share a single presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            FindPasswordModule_ProvidePresenterFactory.create(
                findPasswordModuleParam));
  }

  @Override
  public void inject(FindPasswordActivity findPasswordActivity) {
    injectFindPasswordActivity(findPasswordActivity);
  }

  private FindPasswordActivity injectFindPasswordActivity(FindPasswordActivity instance) {
    // Each ApplicationComponent getter below is called at injection time, and a null result throws
    // NullPointerException with the stated message.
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
    // Besides the base-class field, the activity declares its own DaoSession field, which is
    // filled from a separate getDaoSession() call.
    FindPasswordActivity_MembersInjector.injectMDaoSession(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDaoSession(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private FindPasswordModule findPasswordModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder findPasswordModule(FindPasswordModule findPasswordModuleParam) {
      // Rejects null immediately with NullPointerException.
      this.findPasswordModule = Preconditions.checkNotNull(findPasswordModuleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public FindPasswordComponent build() {
      // If either setter was never called, build() throws IllegalStateException here.
      Preconditions.checkBuilderRequirement(findPasswordModule, FindPasswordModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFindPasswordComponent(findPasswordModule, applicationComponent);
    }
  }
}
