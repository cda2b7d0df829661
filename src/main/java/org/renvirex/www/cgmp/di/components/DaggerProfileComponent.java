/*
 * Wires ProfileActivity from a ProfileModule and an ApplicationComponent, exposing the parent's
 * DaoSession and EventBus as Providers so the presenter factory can take both. builder().build()
 * checks that both inputs were given, and initialize then builds the two bridging providers and a
 * DoubleCheck-cached presenter. Injection sets only the presenter, event bus and DaoSession fields
 * reached through BaseActivity_MembersInjector; the event bus and session there come straight from
 * the parent, not through the bridging providers.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.ProfileModule;
import org.renvirex.www.cgmp.di.modules.ProfileModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.profile.IProfileContract;
import org.renvirex.www.cgmp.module.mine.profile.ProfileActivity;
import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("all")
public final class DaggerProfileComponent implements ProfileComponent {
  /**
   * Used both by the bridging providers and directly during injection to fetch the event bus and
   * session.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<DaoSession> getDaoSessionProvider;

  /**
   * Lets the presenter factory obtain the parent's EventBus lazily, when the presenter is first
   * created.
   */
  private Provider<EventBus> getEventBusProvider;

  /**
   * DoubleCheck makes this the single presenter for the component, built once from the module,
   * session and event bus.
   */
  private Provider<IProfileContract.IPresenter> providePresenterProvider;

  private DaggerProfileComponent(ProfileModule profileModule,
      ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
    // Assigns the three provider fields that injection relies on, before the component reaches any
    // caller.
    initialize(profileModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ProfileModule profileModule,
      final ApplicationComponent applicationComponent) {
    // Both bridging providers are created before the presenter factory, which receives them as
    // arguments; reordering would pass null providers.
    this.getDaoSessionProvider = new DaoSessionProvider(applicationComponent);
    this.getEventBusProvider = new EventBusProvider(applicationComponent);
    // The factory receives providers, not values, so the parent's session and bus are read only
    // when the presenter is first built.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ProfileModule_ProvidePresenterFactory.create(
                profileModule, getDaoSessionProvider, getEventBusProvider));
  }

  @Override
  public void inject(ProfileActivity activity) {
    injectProfileActivity(activity);
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    // The first injection builds the presenter, reading the session and event bus from the parent
    // through the two bridging providers.
    BaseActivity_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    // Reads the parent again here instead of via getEventBusProvider; null from the parent throws
    // NullPointerException with the message shown.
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
    // Returns after the three base fields; no ProfileActivity-specific setter is called, so the
    // activity receives only what the base-class injector sets.
    return instance;
  }

  /**
   * Both inputs are mandatory: null setter arguments fail immediately, and a skipped setter fails
   * in build().
   */
  public static final class Builder {
    private ProfileModule profileModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder profileModule(ProfileModule profileModule) {
      this.profileModule = Preconditions.checkNotNull(profileModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ProfileComponent build() {
      // Throws IllegalStateException when profileModule(...) was not called before build().
      Preconditions.checkBuilderRequirement(profileModule, ProfileModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerProfileComponent(profileModule, applicationComponent);
    }
  }

  private static class DaoSessionProvider implements Provider<DaoSession> {
    private final ApplicationComponent applicationComponent;

    DaoSessionProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Each call asks the parent anew and turns a null session into NullPointerException.
     */
    @Override
    public DaoSession get() {
      return Preconditions.checkNotNull(
          applicationComponent.getDaoSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventBusProvider implements Provider<EventBus> {
    private final ApplicationComponent applicationComponent;

    EventBusProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Works like the session bridge: looks up the parent's EventBus per call and rejects null with
     * NullPointerException.
     */
    @Override
    public EventBus get() {
      return Preconditions.checkNotNull(
          applicationComponent.getEventBus(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
