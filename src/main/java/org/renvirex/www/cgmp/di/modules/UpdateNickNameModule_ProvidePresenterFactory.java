/*
 * Wraps UpdateNickNameModule so Dagger can obtain the nickname presenter through the Factory
 * interface. The instance form stores the module and two providers and resolves them inside get().
 * The static providePresenter takes ready values for callers that already hold them.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.nickname.IUpdateNickNameContract;
import org.greenrobot.eventbus.EventBus;

public final class UpdateNickNameModule_ProvidePresenterFactory
    implements Factory<IUpdateNickNameContract.IPresenter> {
  private final UpdateNickNameModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public UpdateNickNameModule_ProvidePresenterFactory(
      UpdateNickNameModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IUpdateNickNameContract.IPresenter get() {
    // Both providers are resolved at the moment of each call, not at construction, so a later
    // change in what they supply reaches the next presenter.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static UpdateNickNameModule_ProvidePresenterFactory create(
      UpdateNickNameModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    return new UpdateNickNameModule_ProvidePresenterFactory(
        module, daoSessionProvider, eventBusProvider);
  }

  public static IUpdateNickNameContract.IPresenter providePresenter(
      UpdateNickNameModule instance, DaoSession daoSession, EventBus eventBus) {
    // A null from the module raises NullPointerException with this message rather than reaching
    // the injected field.
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
