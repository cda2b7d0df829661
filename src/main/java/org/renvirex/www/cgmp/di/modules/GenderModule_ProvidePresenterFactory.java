package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.gender.IGenderContract;
import org.greenrobot.eventbus.EventBus;

/**
 * Lets the dependency graph build the gender presenter on demand. It stores a GenderModule and
 * providers for the DaoSession and EventBus, and each get call resolves both, session first, then
 * passes them to the static providePresenter, which calls the module method.
 */
public final class GenderModule_ProvidePresenterFactory implements Factory<IGenderContract.IPresenter> {
  private final GenderModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public GenderModule_ProvidePresenterFactory(
      GenderModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IGenderContract.IPresenter get() {
    // Both providers are queried on every call, so neither dependency is resolved when the factory
    // is created.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static GenderModule_ProvidePresenterFactory create(
      GenderModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    return new GenderModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static IGenderContract.IPresenter providePresenter(GenderModule instance,
      DaoSession daoSession, EventBus eventBus) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
