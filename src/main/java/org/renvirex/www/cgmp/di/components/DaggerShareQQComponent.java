/*
 * Wires the QQ share login screen's dependencies. A Builder collects a ShareQQModule and an
 * ApplicationComponent, build() checks that both are present, and the constructor runs initialize
 * to set up the providers. Three adapter providers forward DaoSession, EventBus and Gson requests
 * to the ApplicationComponent and feed the module's presenter factory, which is wrapped so that
 * one presenter is made per component instance. inject then writes the presenter, EventBus and
 * DaoSession into a ShareQQLoginActivity through BaseActivity_MembersInjector. The required call
 * order is builder(), both setters, build(), then inject.
 */
package org.renvirex.www.cgmp.di.components;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.ShareQQModule;
import org.renvirex.www.cgmp.di.modules.ShareQQModule_ProvidePresenterFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.mine.share.IShareQQLoginContract;
import org.renvirex.www.cgmp.module.mine.share.ShareQQLoginActivity;
import org.greenrobot.eventbus.EventBus;

public final class DaggerShareQQComponent implements ShareQQComponent {
  /**
   * Kept so that injection can fetch EventBus and DaoSession directly from the parent; each
   * adapter provider holds its own reference instead.
   */
  private final ApplicationComponent applicationComponent;

  private Provider<DaoSession> getDaoSessionProvider;

  private Provider<EventBus> getEventBusProvider;

  private Provider<Gson> getGsonProvider;

  /**
   * Wrapped by DoubleCheck in initialize, so every inject call on this component instance receives
   * the same presenter object.
   */
  private Provider<IShareQQLoginContract.IPresenter> providePresenterProvider;

  private DaggerShareQQComponent(
      ShareQQModule shareQQModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    // The field is set first, but initialize reads the parameter; the field is only read later, by
    // injectShareQQLoginActivity.
    initialize(shareQQModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ShareQQModule shareQQModuleParam, final ApplicationComponent applicationComponentParam) {
    // The three adapter providers must be assigned before the presenter factory is created,
    // because create reads these fields at that moment; reordering would hand null providers to
    // the factory.
    this.getDaoSessionProvider =
        new GetDaoSessionProvider(applicationComponentParam);
    this.getEventBusProvider =
        new GetEventBusProvider(applicationComponentParam);
    this.getGsonProvider =
        new GetGsonProvider(applicationComponentParam);
    // DoubleCheck.provider caches the first result under a lock, so the module's provider method
    // runs at most once per component. Injecting two activities from one component gives both the
    // same presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            ShareQQModule_ProvidePresenterFactory.create(
                shareQQModuleParam,
                getDaoSessionProvider,
                getEventBusProvider,
                getGsonProvider));
  }

  @Override
  public void inject(ShareQQLoginActivity activity) {
    injectShareQQLoginActivity(activity);
  }

  private ShareQQLoginActivity injectShareQQLoginActivity(ShareQQLoginActivity instance) {
    // The presenter comes from the cached provider. The EventBus and DaoSession below are
    // requested from the parent on every injection, and a null from the parent throws
    // NullPointerException with the given message.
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
   * Adapts the parent's getDaoSession to a Provider so the presenter factory can take it; get()
   * throws NullPointerException instead of passing a null along.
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
   * Same adapter pattern for EventBus: each get() asks the parent again and rejects null.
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
   * Same adapter pattern for Gson, which only the presenter factory uses; the activity itself
   * receives no Gson here.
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
   * Holds the two required inputs until build(); the private constructor means instances come only
   * from builder().
   */
  public static final class Builder {
    private ShareQQModule shareQQModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder shareQQModule(ShareQQModule shareQQModule) {
      // Null is rejected at once with NullPointerException, so a field that has been set is never
      // null.
      this.shareQQModule = Preconditions.checkNotNull(shareQQModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ShareQQComponent build() {
      // Each check throws IllegalStateException if its setter was never called. For example,
      // builder().applicationComponent(app).build() fails on ShareQQModule before any component is
      // constructed.
      Preconditions.checkBuilderRequirement(shareQQModule, ShareQQModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerShareQQComponent(shareQQModule, applicationComponent);
    }
  }
}
