/*
 * Supplies GenderActivity with its presenter, EventBus and DaoSession. build() requires both a
 * GenderModule and an ApplicationComponent and then calls initialize(), which chains two
 * ApplicationComponent adapters into the module's presenter factory and caches the result with
 * DoubleCheck. inject() reuses that cached presenter on every call but reads EventBus and
 * DaoSession from the ApplicationComponent each time.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.GenderModule;
import org.renvirex.www.cgmp.di.modules.GenderModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.profile.gender.GenderActivity;
import org.renvirex.www.cgmp.module.mine.profile.gender.IGenderContract;
import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unchecked")
public final class DaggerGenderComponent implements GenderComponent {
  /**
   * Lazily delegates to ApplicationComponent.getDaoSession(). The lookup happens only when the
   * presenter factory first needs it.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<IGenderContract.IPresenter> providePresenterProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerGenderComponent(
      GenderModule genderModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(genderModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final GenderModule genderModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.getDaoSessionProvider = new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider = new GetEventBusProvider(applicationComponentParam);
    // The adapters must already be assigned, since the factory keeps whatever provider objects it
    // is given here. The memoized provider builds one presenter per component instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            GenderModule_ProvidePresenterFactory.create(
                genderModuleParam, getDaoSessionProvider, getEventBusProvider));
  }

  @Override
  public void inject(GenderActivity genderActivity) {
    injectGenderActivity(genderActivity);
  }

  private GenderActivity injectGenderActivity(GenderActivity instance) {
    // The first call creates the presenter, and later injections through this component receive
    // that same object.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method"));
    // If the ApplicationComponent returns null for DaoSession or EventBus, injection stops with
    // NullPointerException and the remaining fields stay unset.
    BaseActivity_MembersInjector.injectMDaoSession(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDaoSession(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private GenderModule genderModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder genderModule(GenderModule genderModuleParam) {
      // Passing null fails here with NullPointerException rather than later in build().
      this.genderModule = Preconditions.checkNotNull(genderModuleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public GenderComponent build() {
      // Checks that both inputs were supplied and throws IllegalStateException if either is
      // missing.
      Preconditions.checkBuilderRequirement(genderModule, GenderModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerGenderComponent(genderModule, applicationComponent);
    }
  }

  private static class GetDaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    GetDaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public DaoSession get() {
      // Re-queries the ApplicationComponent on every call and does not cache the result.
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
      // Same delegation for EventBus, with a NullPointerException on a null result.
      return Preconditions.checkNotNull(
          applicationComponent.getEventBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
