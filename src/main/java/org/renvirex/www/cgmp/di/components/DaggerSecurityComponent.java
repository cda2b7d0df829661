/*
 * Builds the injector for SecurityActivity. Builder gathers a SecurityModule and an
 * ApplicationComponent, and build refuses to proceed unless both are present. initialize creates
 * DaoSession and EventBus providers backed by the application component and passes them to
 * SecurityModule's presenter factory, keeping a single presenter per component. Injection assigns
 * that presenter to the activity, then asks the application component directly for the bus and the
 * session.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.SecurityModule;
import org.renvirex.www.cgmp.di.modules.SecurityModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.settings.security.ISecurityContract;
import org.renvirex.www.cgmp.module.mine.settings.security.SecurityActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerSecurityComponent implements SecurityComponent {
  private Provider<DaoSession> getDaoSessionProvider;

  /**
   * Built in initialize as a pass-through to ApplicationComponent.getEventBus; nothing is cached,
   * so each get triggers a new call.
   */
  private Provider<EventBus> getEventBusProvider;

  private Provider<ISecurityContract.IPresenter> providePresenterProvider;

  private ApplicationComponent applicationComponent;

  /**
   * Only reachable from build, so both builder fields are non-null by the time initialize reads
   * them.
   */
  private DaggerSecurityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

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

    // Order matters: both provider fields are read here, so they must be assigned first. Because
    // of DoubleCheck, two activities injected by one SecurityComponent receive one shared
    // presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            SecurityModule_ProvidePresenterFactory.create(
                builder.securityModule, getDaoSessionProvider, getEventBusProvider));

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(SecurityActivity activity) {
    injectSecurityActivity(activity);
  }

  private SecurityActivity injectSecurityActivity(SecurityActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance,
        providePresenterProvider.get());
    // A null from the application component throws NullPointerException here, after the presenter
    // has already been set on the activity.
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
    private SecurityModule securityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Example: a builder given only a SecurityModule passes the first check and throws
     * IllegalStateException naming ApplicationComponent's canonical name.
     */
    public SecurityComponent build() {
      if (securityModule == null) {
        throw new IllegalStateException(
            SecurityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSecurityComponent(this);
    }

    public Builder securityModule(SecurityModule securityModule) {
      this.securityModule = Preconditions.checkNotNull(securityModule);
      return this;
    }

    /**
     * A null argument throws NullPointerException at once; the last non-null value passed is the
     * one build uses.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
