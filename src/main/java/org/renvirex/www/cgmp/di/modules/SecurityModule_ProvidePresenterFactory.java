/*
 * Exposes SecurityModule.providePresenter as a Dagger Factory. The module and the DaoSession and
 * EventBus providers are fixed at construction. Each get() asks those providers for values and
 * then passes them through the static providePresenter to the module.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.settings.security.ISecurityContract;
import org.greenrobot.eventbus.EventBus;

public final class SecurityModule_ProvidePresenterFactory implements Factory<ISecurityContract.IPresenter> {
  private final SecurityModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public SecurityModule_ProvidePresenterFactory(SecurityModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ISecurityContract.IPresenter get() {
    // The DaoSession provider is queried before the EventBus provider, following Java's
    // left-to-right argument order. No result is remembered between calls.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static SecurityModule_ProvidePresenterFactory create(SecurityModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    // Builds the factory without touching any provider.
    return new SecurityModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static ISecurityContract.IPresenter providePresenter(SecurityModule instance,
      DaoSession daoSession, EventBus eventBus) {
    // Guards against a null presenter: a null from the module raises a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
