/*
 * Wires the dependencies a RegisterActivity needs: its presenter, an EventBus and a DaoSession. A
 * caller gets a Builder, sets both the RegisterModule and the ApplicationComponent, then calls
 * build, whose constructor runs initialize. initialize creates providers that read the session and
 * bus from the application component and feeds them to the module's presenter factory. inject then
 * writes the cached presenter and fresh bus and session lookups into the activity through
 * BaseActivity_MembersInjector.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.RegisterModule;
import org.renvirex.www.cgmp.di.modules.RegisterModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.register.IRegisterContract;
import org.renvirex.www.cgmp.module.mine.register.RegisterActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerRegisterComponent implements RegisterComponent {
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  /**
   * DoubleCheck makes the factory run at most once per component, so every activity injected
   * through this instance gets the same presenter.
   */
  private Provider<IRegisterContract.IPresenter> providePresenterProvider;

  private ApplicationComponent applicationComponent;

  private DaggerRegisterComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getDaoSessionProvider =
        new Provider<DaoSession>() {
          // The builder's reference is copied when the provider is made, so later setter calls on
          // that builder leave this component unchanged; each get asks the application component
          // again and throws NullPointerException if it returns null.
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

    // Has to come after the two assignments above, since the factory takes these provider fields
    // and would otherwise get null.
    this.providePresenterProvider =
        DoubleCheck.provider(
            RegisterModule_ProvidePresenterFactory.create(
                builder.registerModule, getDaoSessionProvider, getEventBusProvider));

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(RegisterActivity activity) {
    injectRegisterActivity(activity);
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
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
    private RegisterModule registerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * The module is checked first, so builder().applicationComponent(app).build() fails naming
     * RegisterModule.
     */
    public RegisterComponent build() {
      if (registerModule == null) {
        throw new IllegalStateException(
            RegisterModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRegisterComponent(this);
    }

    /**
     * Null is refused here with a NullPointerException; a second call replaces the earlier module.
     */
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
