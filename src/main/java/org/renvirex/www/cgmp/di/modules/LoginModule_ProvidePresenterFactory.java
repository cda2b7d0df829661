/*
 * Builds login presenters on demand. get reads a DaoSession and then an EventBus from their
 * providers, and routes both with the stored LoginModule through the static providePresenter. That
 * static method can also be called directly by code that already holds a session and a bus. It
 * throws instead of returning null, and the factory keeps no instance, so repeated gets call the
 * module each time.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.login.ILoginContract;
import org.greenrobot.eventbus.EventBus;

public final class LoginModule_ProvidePresenterFactory implements Factory<ILoginContract.IPresenter> {
  private final LoginModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public LoginModule_ProvidePresenterFactory(
      LoginModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ILoginContract.IPresenter get() {
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static LoginModule_ProvidePresenterFactory create(
      LoginModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    return new LoginModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  /** Proxies {@link LoginModule#providePresenter}. */
  public static ILoginContract.IPresenter providePresenter(
      LoginModule instance, DaoSession daoSession, EventBus eventBus) {
    // A null from LoginModule turns into a NullPointerException with this message, so a faulty
    // module fails at the point of injection.
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
