/*
 * Adapts ProfileModule's presenter binding to Dagger's Factory interface. The factory holds the
 * module plus providers for a DaoSession and an EventBus. Each get() resolves both providers,
 * session first, and passes the results to the static providePresenter, which calls the module and
 * throws a NullPointerException if it returns null.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.IProfileContract;
import org.greenrobot.eventbus.EventBus;

public final class ProfileModule_ProvidePresenterFactory implements Factory<IProfileContract.IPresenter> {
  private final ProfileModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public ProfileModule_ProvidePresenterFactory(ProfileModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IProfileContract.IPresenter get() {
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  /**
   * Static entry point for building the factory; it only stores its arguments and resolves nothing
   * until get() is called.
   */
  public static ProfileModule_ProvidePresenterFactory create(ProfileModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    return new ProfileModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static IProfileContract.IPresenter providePresenter(ProfileModule instance,
      DaoSession daoSession, EventBus eventBus) {
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
