/*
 * Assembles what the Weibo share login screen needs. The Builder gathers a ShareWeiBoModule and
 * the ApplicationComponent, and build() passes them to the constructor, which calls initialize.
 * There, three small providers relay DaoSession, EventBus and Gson from the ApplicationComponent
 * into the module's presenter factory, and the result is cached so that each component instance
 * yields a single presenter. inject(ShareWeiBoLoginActivity) fills the activity's presenter,
 * EventBus and DaoSession through BaseActivity_MembersInjector. A component must be fully built
 * before inject is used.
 */
package org.renvirex.www.cgmp.di.components;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.ShareWeiBoModule;
import org.renvirex.www.cgmp.di.modules.ShareWeiBoModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.share.IShareWeiBoLoginContract;
import org.renvirex.www.cgmp.module.mine.share.ShareWeiBoLoginActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerShareWeiBoComponent implements ShareWeiBoComponent {
  /**
   * Read only during injection, to pull EventBus and DaoSession from the parent without going
   * through the adapter providers.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<Gson> getGsonProvider;

  /**
   * Assigned once in initialize and shared by every injection made through this component.
   */
  private Provider<IShareWeiBoLoginContract.IPresenter> providePresenterProvider;

  private DaggerShareWeiBoComponent(
      ShareWeiBoModule shareWeiBoModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // initialize receives the parameter rather than the field, so the order of these two lines
    // only matters for the field being ready before the first inject call.
    initialize(shareWeiBoModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ShareWeiBoModule shareWeiBoModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Order matters here: the factory call at the end captures the current values of these three
    // fields, so they must be assigned first or the factory receives null.
    this.getDaoSessionProvider =
        new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider =
        new GetEventBusProvider(applicationComponentParam);
    this.getGsonProvider =
        new GetGsonProvider(applicationComponentParam);
    // DoubleCheck makes the factory's get run only once per component, thread-safely; later get
    // calls return the stored presenter. Building a new component yields a new presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ShareWeiBoModule_ProvidePresenterFactory.create(
                shareWeiBoModuleParam,
                getDaoSessionProvider,
                getEventBusProvider,
                getGsonProvider));
  }

  @Override
  public void inject(ShareWeiBoLoginActivity activity) {
    injectShareWeiBoLoginActivity(activity);
  }

  private ShareWeiBoLoginActivity injectShareWeiBoLoginActivity(ShareWeiBoLoginActivity instance) {
    // The presenter is injected from the cached provider, while EventBus and DaoSession are
    // fetched fresh from the parent and null-checked, throwing NullPointerException if the parent
    // returns null.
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
   * Wraps the parent's DaoSession accessor as a Provider for the presenter factory and null-checks
   * every result.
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
   * Relays EventBus from the parent in the same way, checking for null on each get.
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
   * Relays Gson from the parent for the presenter factory only, with the same null check.
   */
  private static class GetGsonProvider implements Provider<Gson> {
    private final ApplicationComponent applicationComponent;

    GetGsonProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          applicationComponent.getGson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the module and the parent component; only builder() can create it.
   */
  public static final class Builder {
    private ShareWeiBoModule shareWeiBoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder shareWeiBoModule(ShareWeiBoModule shareWeiBoModule) {
      // Rejects a null module immediately with NullPointerException instead of waiting for
      // build().
      this.shareWeiBoModule = Preconditions.checkNotNull(shareWeiBoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ShareWeiBoComponent build() {
      // If either setter was skipped, build throws IllegalStateException naming the missing type;
      // calling only shareWeiBoModule(m) then build() fails on ApplicationComponent.
      Preconditions.checkBuilderRequirement(shareWeiBoModule, ShareWeiBoModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerShareWeiBoComponent(shareWeiBoModule, applicationComponent);
    }
  }
}
