/*
 * Lets the dependency graph build the index model on demand. It keeps an IndexModule and providers
 * for the DaoSession and EventBus, and each get call resolves both and passes them to the static
 * provideModel, which calls the module method and checks the result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.IBaseModel;
import org.greenrobot.eventbus.EventBus;

public final class IndexModule_ProvideModelFactory implements Factory<IBaseModel> {
  private final IndexModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public IndexModule_ProvideModelFactory(
      IndexModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IBaseModel get() {
    // The session is resolved before the bus, and both are fetched anew on each call.
    return provideModel(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static IndexModule_ProvideModelFactory create(
      IndexModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    return new IndexModule_ProvideModelFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static IBaseModel provideModel(IndexModule instance, DaoSession daoSession,
      EventBus eventBus) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideModel(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
