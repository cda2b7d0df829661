/*
 * Wraps UpdateEmailModule.providePresenter as a Dagger Factory. The module and the DaoSession and
 * EventBus providers are stored at construction. Each get() pulls both values and sends them
 * through the static providePresenter, which calls the module and checks the result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.email.IUpdateEmailContract;
import org.greenrobot.eventbus.EventBus;

public final class UpdateEmailModule_ProvidePresenterFactory implements Factory<IUpdateEmailContract.IPresenter> {
  private final UpdateEmailModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public UpdateEmailModule_ProvidePresenterFactory(UpdateEmailModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IUpdateEmailContract.IPresenter get() {
    // Requests a DaoSession, then an EventBus, on every call. The factory keeps no presenter
    // between calls.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static UpdateEmailModule_ProvidePresenterFactory create(UpdateEmailModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    // Only captures the arguments; no provider is touched yet.
    return new UpdateEmailModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static IUpdateEmailContract.IPresenter providePresenter(UpdateEmailModule instance,
      DaoSession daoSession, EventBus eventBus) {
    // A null presenter from the module triggers a NullPointerException with the message shown.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
