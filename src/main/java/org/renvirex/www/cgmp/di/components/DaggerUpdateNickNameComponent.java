/*
 * Fills an UpdateNickNameActivity's fields from two sources: a presenter made by
 * UpdateNickNameModule, and the EventBus and DaoSession that a parent ApplicationComponent
 * exposes. A caller gets a Builder, supplies the module and the parent component, and calls build,
 * which assembles the provider graph once. Each inject then reads from that graph, so one
 * presenter is shared by every activity injected through the same component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.UpdateNickNameModule;
import org.renvirex.www.cgmp.di.modules.UpdateNickNameModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.profile.nickname.IUpdateNickNameContract;
import org.renvirex.www.cgmp.module.mine.profile.nickname.UpdateNickNameActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerUpdateNickNameComponent implements UpdateNickNameComponent {
  /**
   * The parent is kept so inject can read EventBus and DaoSession directly; the DaoSession
   * provider declared beside it feeds only the presenter factory.
   */
  private final ApplicationComponent applicationComponent;  private Provider<DaoSession> getDaoSessionProvider;
  private Provider<EventBus> getEventBusProvider;
  private Provider<IUpdateNickNameContract.IPresenter> providePresenterProvider;
  private DaggerUpdateNickNameComponent(UpdateNickNameModule updateNickNameModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(updateNickNameModuleParam, applicationComponentParam);
  }
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final UpdateNickNameModule updateNickNameModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Both adapters are assigned before the presenter factory below because create captures the
    // provider references as they stand; reversing the order would give the factory null providers
    // that fail on its first get.
    this.getDaoSessionProvider = new org_renvirex_www_cgmp_di_components_ApplicationComponent_getDaoSession(applicationComponentParam);
    this.getEventBusProvider = new org_renvirex_www_cgmp_di_components_ApplicationComponent_getEventBus(applicationComponentParam);
    // DoubleCheck caches the factory's result: the first get runs the module's provide method with
    // a DaoSession and EventBus pulled from the parent, and every later get returns that same
    // presenter.
    this.providePresenterProvider = DoubleCheck.provider(UpdateNickNameModule_ProvidePresenterFactory.create(updateNickNameModuleParam, getDaoSessionProvider, getEventBusProvider));
  }

  @Override
  public void inject(UpdateNickNameActivity updateNickNameActivity) {
    injectUpdateNickNameActivity(updateNickNameActivity);
  }

  private UpdateNickNameActivity injectUpdateNickNameActivity(UpdateNickNameActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // These values come straight from the parent on each inject, not through the providers; a null
    // from the parent throws NullPointerException with this message instead of leaving the field
    // empty.
    BaseActivity_MembersInjector.injectMEventBus(instance, Preconditions.checkNotNull(applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method"));
    BaseActivity_MembersInjector.injectMDaoSession(instance, Preconditions.checkNotNull(applicationComponent.getDaoSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Adapts the parent's getEventBus to Provider with no caching, so each get asks the parent
   * again.
   */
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
    private UpdateNickNameModule updateNickNameModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder updateNickNameModule(UpdateNickNameModule updateNickNameModule) {
      // Null is rejected here with NullPointerException, so a field still unset at build means its
      // setter was never called.
      this.updateNickNameModule = Preconditions.checkNotNull(updateNickNameModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public UpdateNickNameComponent build() {
      // If either input was never supplied, build throws IllegalStateException and no component is
      // created.
      Preconditions.checkBuilderRequirement(updateNickNameModule, UpdateNickNameModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerUpdateNickNameComponent(updateNickNameModule, applicationComponent);
    }
  }
}
