/*
 * Builds the application-wide graph from one ApplicationModule and hands out its Context,
 * EventBus, DaoSession and Gson. The Builder must be given a module before build(). initialize
 * then wraps each of the module's four factories in DoubleCheck, which creates the object lazily
 * on the first get() and returns that same object on later calls, even from several threads. Login
 * and main components take this component and read EventBus and DaoSession from it.
 */
package org.renvirex.www.cgmp.di.components;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.di.modules.ApplicationModule;
import org.renvirex.www.cgmp.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import org.renvirex.www.cgmp.di.modules.ApplicationModule_ProvideDaoSessionFactory;
import org.renvirex.www.cgmp.di.modules.ApplicationModule_ProvideEventBusFactory;
import org.renvirex.www.cgmp.di.modules.ApplicationModule_ProvideGsonFactory;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

/**
 * Root of the graph: the four @Singleton bindings of ApplicationModule, each asked for once.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideApplicationContextProvider;

  private Provider<EventBus> provideEventBusProvider;

  private Provider<DaoSession> provideDaoSessionProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Private, so the only way in is builder().applicationModule(...).build().
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam) {
    initialize(applicationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This step only wraps the factories, so a failure inside a module method surfaces on the first
   * getter call, not at build time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam) {
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModuleParam));
    this.provideEventBusProvider = DoubleCheck.provider(ApplicationModule_ProvideEventBusFactory.create(applicationModuleParam));
    this.provideDaoSessionProvider = DoubleCheck.provider(ApplicationModule_ProvideDaoSessionFactory.create(applicationModuleParam));
    this.provideGsonProvider = DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(applicationModuleParam));
  }

  @Override
  public Context getContext() {
    // The first call runs the module's provide method; every later call returns the object cached
    // by DoubleCheck.
    return provideApplicationContextProvider.get();
  }

  @Override
  public EventBus getEventBus() {
    return provideEventBusProvider.get();
  }

  @Override
  public DaoSession getDaoSession() {
    return provideDaoSessionProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module throws NullPointerException here rather than later inside build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public ApplicationComponent build() {
      // Throws IllegalStateException when applicationModule(...) was never called, so no component
      // is ever built without a module.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      return new DaggerApplicationComponent(applicationModule);
    }
  }
}
