/*
 * Assembles what a RegisterTwoActivity is given at injection: a presenter made by
 * RegisterTwoModule, plus the EventBus and DaoSession exposed by ApplicationComponent. The static
 * builder collects both inputs, build rejects a missing one, and the private constructor calls
 * initialize to set up the providers. Session and bus providers defer to the application component
 * on every get, and the presenter provider is built on top of them and memoized. inject uses that
 * presenter and looks up the bus and session directly.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.RegisterTwoModule;
import org.renvirex.www.cgmp.di.modules.RegisterTwoModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.register.IRegisterTwoContract;
import org.renvirex.www.cgmp.module.mine.register.RegisterTwoActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerRegisterTwoComponent implements RegisterTwoComponent {
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<IRegisterTwoContract.IPresenter> providePresenterProvider;

  private ApplicationComponent applicationComponent;

  private DaggerRegisterTwoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // No caching here: each get goes back to ApplicationComponent.getDaoSession, and a null answer
    // becomes a NullPointerException carrying the text below.
    this.getDaoSessionProvider =
        new Provider<DaoSession>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public DaoSession get() {
            return Preconditions.checkNotNull(
                applicationComponent.getDaoSession(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.getEventBusProvider =
        new Provider<EventBus>() {
          private final ApplicationComponent applicationComponent =
              builder.applicationComponent;

          @Override
          public EventBus get() {
            return Preconditions.checkNotNull(
                applicationComponent.getEventBus(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Depends on both provider fields already being set; moving this above them would hand the
    // factory null providers. The DoubleCheck wrapper keeps the first presenter for the life of
    // this component.
    this.providePresenterProvider =
        DoubleCheck.provider(
            RegisterTwoModule_ProvidePresenterFactory.create(
                builder.registerTwoModule, getDaoSessionProvider, getEventBusProvider));

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(RegisterTwoActivity activity) {
    injectRegisterTwoActivity(activity);
  }

  /**
   * inject ignores the return value. Repeated calls on one component reuse the presenter but call
   * getEventBus and getDaoSession again each time, so the activity gets whatever the application
   * component returns at that moment.
   */
  private RegisterTwoActivity injectRegisterTwoActivity(RegisterTwoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        providePresenterProvider.get());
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
    private RegisterTwoModule registerTwoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * With neither input set, the exception names RegisterTwoModule, because the module is tested
     * first.
     */
    public RegisterTwoComponent build() {
      if (registerTwoModule == null) {
        throw new IllegalStateException(
            RegisterTwoModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterTwoComponent(this);
    }

    public Builder registerTwoModule(RegisterTwoModule registerTwoModule) {
      this.registerTwoModule = Preconditions.checkNotNull(registerTwoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
