/*
 * Hands out main-screen presenters. On every get it fetches a DaoSession and then an EventBus from
 * the providers, and passes them with the stored MainModule to the static providePresenter. That
 * method delegates to the module and rejects a null. create only wraps the constructor, and
 * nothing is cached between calls.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.home.IMainContract;
import org.greenrobot.eventbus.EventBus;

public final class MainModule_ProvidePresenterFactory implements Factory<IMainContract.IPresenter> {
  private final MainModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public MainModule_ProvidePresenterFactory(
      MainModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IMainContract.IPresenter get() {
    // Both providers are consulted on each call, so whether the same session or bus comes back is
    // up to those providers.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static MainModule_ProvidePresenterFactory create(
      MainModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    return new MainModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  /** Proxies {@link MainModule#providePresenter}. */
  public static IMainContract.IPresenter providePresenter(
      MainModule instance, DaoSession daoSession, EventBus eventBus) {
    // A null from MainModule throws a NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
