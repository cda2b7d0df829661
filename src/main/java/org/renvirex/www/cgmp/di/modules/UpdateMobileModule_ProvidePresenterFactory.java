/*
 * Adapts UpdateMobileModule.providePresenter to Dagger's Factory interface. It holds the module
 * and the DaoSession and EventBus providers. Each get() resolves both dependencies in that order
 * and hands them to the static providePresenter, which calls the module.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.mobile.IUpdateMobileContract;
import org.greenrobot.eventbus.EventBus;

public final class UpdateMobileModule_ProvidePresenterFactory implements Factory<IUpdateMobileContract.IPresenter> {
  private final UpdateMobileModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public UpdateMobileModule_ProvidePresenterFactory(UpdateMobileModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IUpdateMobileContract.IPresenter get() {
    // The module method runs afresh on every call, because no result is stored here.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static UpdateMobileModule_ProvidePresenterFactory create(UpdateMobileModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    // Stores the arguments without querying any provider.
    return new UpdateMobileModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static IUpdateMobileContract.IPresenter providePresenter(UpdateMobileModule instance,
      DaoSession daoSession, EventBus eventBus) {
    // Rejects a null result from the module by throwing a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
