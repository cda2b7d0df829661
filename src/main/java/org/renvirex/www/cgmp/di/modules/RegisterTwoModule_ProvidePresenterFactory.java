/*
 * Wraps RegisterTwoModule's presenter method as a Dagger Factory. The constructor stores the
 * module and two providers, and get() pulls a DaoSession, then an EventBus, from them. It hands
 * both to the static providePresenter, which calls the module and rejects a null result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.register.IRegisterTwoContract;
import org.greenrobot.eventbus.EventBus;

public final class RegisterTwoModule_ProvidePresenterFactory implements Factory<IRegisterTwoContract.IPresenter> {
  private final RegisterTwoModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public RegisterTwoModule_ProvidePresenterFactory(RegisterTwoModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IRegisterTwoContract.IPresenter get() {
    // Nothing is cached here, so each call runs the module method again with freshly requested
    // dependencies.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static RegisterTwoModule_ProvidePresenterFactory create(RegisterTwoModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    return new RegisterTwoModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static IRegisterTwoContract.IPresenter providePresenter(RegisterTwoModule instance,
      DaoSession daoSession, EventBus eventBus) {
    // If the module method returns null, this throws a NullPointerException carrying the message
    // below instead of handing null to the caller.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
