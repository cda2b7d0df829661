/*
 * Adapts UpdatePasswordModule to Dagger's Factory interface for the password presenter. The
 * constructor only stores the module and the DaoSession and EventBus providers. get() resolves
 * both providers and delegates to the static providePresenter, which calls the module and rejects
 * a null result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.settings.security.update_password.IUpdatePasswordContract;
import org.greenrobot.eventbus.EventBus;

public final class UpdatePasswordModule_ProvidePresenterFactory
    implements Factory<IUpdatePasswordContract.IPresenter> {
  private final UpdatePasswordModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public UpdatePasswordModule_ProvidePresenterFactory(
      UpdatePasswordModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IUpdatePasswordContract.IPresenter get() {
    // Arguments are resolved left to right, DaoSession first, so a DaoSession provider that throws
    // stops the call before the EventBus provider is touched.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static UpdatePasswordModule_ProvidePresenterFactory create(
      UpdatePasswordModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    return new UpdatePasswordModule_ProvidePresenterFactory(
        module, daoSessionProvider, eventBusProvider);
  }

  /**
   * Static so that code already holding a module and concrete values can build the presenter
   * without creating a factory.
   */
  public static IUpdatePasswordContract.IPresenter providePresenter(
      UpdatePasswordModule instance, DaoSession daoSession, EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
