/*
 * Supplies the update-mobile-phone presenter to Dagger by holding an UpdateMobilePhoneModule plus
 * providers for a DaoSession and an EventBus. Each get() call pulls current values from both
 * providers and hands them to the module's providePresenter. The static providePresenter wraps
 * that call in a null check, so a null presenter fails at once.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.settings.security.update_phone.IUpdateMobilePhoneContract;
import org.greenrobot.eventbus.EventBus;

public final class UpdateMobilePhoneModule_ProvidePresenterFactory
    implements Factory<IUpdateMobilePhoneContract.IPresenter> {
  private final UpdateMobilePhoneModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public UpdateMobilePhoneModule_ProvidePresenterFactory(
      UpdateMobilePhoneModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IUpdateMobilePhoneContract.IPresenter get() {
    // The DaoSession provider is queried before the EventBus provider, and both are queried on
    // every call, so any reuse of those objects depends on the providers themselves.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static UpdateMobilePhoneModule_ProvidePresenterFactory create(
      UpdateMobilePhoneModule module,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    return new UpdateMobilePhoneModule_ProvidePresenterFactory(
        module, daoSessionProvider, eventBusProvider);
  }

  public static IUpdateMobilePhoneContract.IPresenter providePresenter(
      UpdateMobilePhoneModule instance, DaoSession daoSession, EventBus eventBus) {
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
