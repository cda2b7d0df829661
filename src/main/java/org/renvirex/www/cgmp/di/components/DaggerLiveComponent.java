/*
 * Wires LiveActivity. A LiveModule presenter factory that needs a Gson instance, supplied from the
 * ApplicationComponent through an adapter, is memoized with DoubleCheck. The Builder requires the
 * module and the ApplicationComponent, and inject() sets the presenter along with the EventBus and
 * DaoSession read from the ApplicationComponent on each call.
 */
package org.renvirex.www.cgmp.di.components;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.LiveModule;
import org.renvirex.www.cgmp.di.modules.LiveModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.live.LiveActivity;
import org.renvirex.www.cgmp.module.live.LivePresenter;

@SuppressWarnings("unchecked")
public final class DaggerLiveComponent implements LiveComponent {
  /**
   * The only ApplicationComponent value routed through a provider here. It is read only when the
   * presenter is first created.
   */
  private Provider<Gson> getGsonProvider;

  private Provider<LivePresenter> providePresenterProvider;

  private final ApplicationComponent applicationComponent;

  private DaggerLiveComponent(
      LiveModule liveModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(liveModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final LiveModule liveModuleParam, final ApplicationComponent applicationComponentParam) {
    this.getGsonProvider = new GetGsonProvider(applicationComponentParam);
    // The Gson adapter must exist before this factory is created, since create() stores the
    // reference. DoubleCheck ensures the presenter is built once per component.
    this.providePresenterProvider =
        DoubleCheck.provider(
            LiveModule_ProvidePresenterFactory.create(
                liveModuleParam, getGsonProvider));
  }

  @Override
  public void inject(LiveActivity liveActivity) {
    injectLiveActivity(liveActivity);
  }

  private LiveActivity injectLiveActivity(LiveActivity instance) {
    // The presenter is shared across injections from this component. EventBus and DaoSession are
    // requested anew, and a null from either throws NullPointerException.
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

  public static final class Builder {
    private LiveModule liveModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder liveModule(LiveModule liveModuleParam) {
      // Rejects null with NullPointerException.
      this.liveModule = Preconditions.checkNotNull(liveModuleParam);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponentParam) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponentParam);
      return this;
    }

    public LiveComponent build() {
      // Throws IllegalStateException if either setter was skipped.
      Preconditions.checkBuilderRequirement(liveModule, LiveModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerLiveComponent(liveModule, applicationComponent);
    }
  }

  private static class GetGsonProvider implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    GetGsonProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      // Each call asks the ApplicationComponent for Gson and throws NullPointerException if it
      // returns null.
      return Preconditions.checkNotNull(
          applicationComponent.getGson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
