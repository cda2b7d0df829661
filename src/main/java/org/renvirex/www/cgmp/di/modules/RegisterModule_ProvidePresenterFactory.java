/*
 * Wraps RegisterModule's presenter binding in Dagger's Factory interface. It stores the module
 * with providers for a DaoSession and an EventBus. get() resolves the session first, then the bus,
 * and passes both with the module to the static providePresenter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.register.IRegisterContract;
import org.greenrobot.eventbus.EventBus;

public final class RegisterModule_ProvidePresenterFactory implements Factory<IRegisterContract.IPresenter> {
  private final RegisterModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public RegisterModule_ProvidePresenterFactory(RegisterModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IRegisterContract.IPresenter get() {
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static RegisterModule_ProvidePresenterFactory create(RegisterModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    return new RegisterModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  /**
   * Forwards to the module's providePresenter and runs the result through checkNotNull, so a null
   * presenter raises a NullPointerException carrying the message below.
   */
  public static IRegisterContract.IPresenter providePresenter(RegisterModule instance,
      DaoSession daoSession, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
