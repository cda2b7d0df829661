/*
 * Injects a SettingsActivity with a presenter from SettingsModule and with the EventBus and
 * DaoSession held by ApplicationComponent. Builder collects the two inputs, and build validates
 * them before the constructor calls initialize. The session and bus providers defer to the
 * application component, and the presenter provider combines them through the module's factory and
 * keeps its first result. inject writes the presenter, bus and session into the activity through
 * BaseActivity_MembersInjector.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.SettingsModule;
import org.renvirex.www.cgmp.di.modules.SettingsModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.settings.ISettingsContract;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * Each get calls getDaoSession on the application component captured from the builder and
   * refuses a null result with NullPointerException.
   */
  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<ISettingsContract.IPresenter> providePresenterProvider;

  private ApplicationComponent applicationComponent;

  private DaggerSettingsComponent(Builder builder) {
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

    // Requires getDaoSessionProvider and getEventBusProvider to be set already, as the factory
    // receives them. Because of DoubleCheck, the factory's output is computed once and reused by
    // every later get.
    this.providePresenterProvider =
        DoubleCheck.provider(
            SettingsModule_ProvidePresenterFactory.create(
                builder.settingsModule, getDaoSessionProvider, getEventBusProvider));

    this.applicationComponent = builder.applicationComponent;
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  /**
   * Called once per inject; a second call on the same component reuses the presenter but repeats
   * both application-component lookups.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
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
    private SettingsModule settingsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each missing input produces an IllegalStateException with that type's canonical name and "
     * must be set"; the module is checked first.
     */
    public SettingsComponent build() {
      if (settingsModule == null) {
        throw new IllegalStateException(
            SettingsModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    /**
     * Refuses null with a NullPointerException, so build's null check only catches a setter that
     * was never called.
     */
    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
