/*
 * Builds the dependency graph for the security settings phone-update screen. A Builder accepts an
 * UpdateMobilePhoneModule and the ApplicationComponent, and build() verifies that both were set
 * before the constructor runs initialize. initialize adapts the ApplicationComponent's DaoSession
 * and EventBus into providers for the module's presenter factory and caches that factory, so each
 * component instance makes one presenter. inject(UpdateMobilePhoneActivity) then assigns the
 * presenter, EventBus and DaoSession through BaseActivity_MembersInjector, and only works on a
 * component obtained from build().
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.UpdateMobilePhoneModule;
import org.renvirex.www.cgmp.di.modules.UpdateMobilePhoneModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.settings.security.update_phone.IUpdateMobilePhoneContract;
import org.renvirex.www.cgmp.module.mine.settings.security.update_phone.UpdateMobilePhoneActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerUpdateMobilePhoneComponent implements UpdateMobilePhoneComponent {
  /**
   * Read during injection to obtain EventBus and DaoSession directly, not through the adapter
   * providers.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  /**
   * Holds the cached presenter provider; all activities injected by this component receive the
   * same presenter.
   */
  private Provider<IUpdateMobilePhoneContract.IPresenter> providePresenterProvider;

  private DaggerUpdateMobilePhoneComponent(
      UpdateMobilePhoneModule updateMobilePhoneModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // The field is assigned before initialize, although initialize itself uses only the parameter.
    initialize(updateMobilePhoneModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final UpdateMobilePhoneModule updateMobilePhoneModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // These adapters must be assigned before the factory call below, which reads the fields at
    // once; in the opposite order the factory would get null providers.
    this.getDaoSessionProvider =
        new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider =
        new GetEventBusProvider(applicationComponentParam);
    // Caching with DoubleCheck means the module's provider method runs once per component; a
    // second component built from the same module calls it again for its own presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            UpdateMobilePhoneModule_ProvidePresenterFactory.create(
                updateMobilePhoneModuleParam,
                getDaoSessionProvider,
                getEventBusProvider));
  }

  @Override
  public void inject(UpdateMobilePhoneActivity activity) {
    injectUpdateMobilePhoneActivity(activity);
  }

  private UpdateMobilePhoneActivity injectUpdateMobilePhoneActivity(
      UpdateMobilePhoneActivity instance) {
    // The presenter is cached, but EventBus and DaoSession are requested from the parent on every
    // injection. If the parent returns null, checkNotNull throws NullPointerException and the
    // remaining members stay unset.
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
   * Exposes the parent's DaoSession as a Provider for the presenter factory, throwing
   * NullPointerException on null.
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
   * Exposes the parent's EventBus as a Provider with the same null check.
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
   * Accumulates the two mandatory inputs; builder() is the only way to get one.
   */
  public static final class Builder {
    private UpdateMobilePhoneModule updateMobilePhoneModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder updateMobilePhoneModule(UpdateMobilePhoneModule updateMobilePhoneModule) {
      // A null module is refused here with NullPointerException, not deferred to build().
      this.updateMobilePhoneModule = Preconditions.checkNotNull(updateMobilePhoneModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UpdateMobilePhoneComponent build() {
      // Each check throws IllegalStateException when its input was never supplied; the module is
      // checked before the parent, so a bare builder().build() reports UpdateMobilePhoneModule.
      Preconditions.checkBuilderRequirement(updateMobilePhoneModule, UpdateMobilePhoneModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUpdateMobilePhoneComponent(updateMobilePhoneModule, applicationComponent);
    }
  }
}
