/*
 * Wires MainActivity: inject sets its presenter, EventBus and DaoSession fields through
 * BaseActivity_MembersInjector, in that order. The presenter is built by MainModule's factory from
 * two adapters that forward to ApplicationComponent.getDaoSession and getEventBus on each call and
 * throw on null. Because DoubleCheck wraps the presenter provider, all activities injected through
 * one DaggerMainComponent share a single presenter. build() refuses to run unless both MainModule
 * and ApplicationComponent were supplied.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.MainModule;
import org.renvirex.www.cgmp.di.modules.MainModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.home.IMainContract;
import org.greenrobot.eventbus.EventBus;

public final class DaggerMainComponent implements MainComponent {
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<IMainContract.IPresenter> providePresenterProvider;

  /**
   * Kept so that injectMainActivity can read EventBus and DaoSession directly, apart from the
   * adapters given to the presenter factory.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerMainComponent(
      MainModule mainModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(mainModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final MainModule mainModuleParam, final ApplicationComponent applicationComponentParam) {
    // The adapters hold only the component reference, and each lookup happens when their get() is
    // called.
    this.getDaoSessionProvider = new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider = new GetEventBusProvider(applicationComponentParam);
    // The first get() creates the presenter; every later get() on this component, including during
    // another inject, returns that same instance.
    this.providePresenterProvider =
        DoubleCheck.provider(
            MainModule_ProvidePresenterFactory.create(
                mainModuleParam, getDaoSessionProvider, getEventBusProvider));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  /**
   * The presenter is assigned first, then EventBus and DaoSession. The last two are fetched from
   * applicationComponent at this moment and rejected with NullPointerException if null.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getEventBus(),
            "Cannot return null from a non-@Nullable component method"));
    // A null DaoSession from the application component fails here with the given message rather
    // than leaving the field null.
    BaseActivity_MembersInjector.injectMDaoSession(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.getDaoSession(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder mainModule(MainModule mainModuleParam) {
      this.mainModule = Preconditions.checkNotNull(mainModuleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public MainComponent build() {
      // A missing mainModule or applicationComponent throws IllegalStateException, and mainModule
      // is checked first.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMainComponent(mainModule, applicationComponent);
    }
  }

  /**
   * Bridges the component method to a Provider for the presenter factory, with no caching of its
   * own; each get() asks the component again.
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
   * Mirrors GetDaoSessionProvider for EventBus: it forwards every get() to the component and
   * throws on a null result.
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
