/*
 * Adapts ShareQQModule.providePresenter to Dagger's Factory interface. It stores the module and
 * three providers, for DaoSession, EventBus and Gson. Each get() asks those providers in that
 * order and hands the values to the static providePresenter, which calls the module and refuses a
 * null result.
 */
package org.renvirex.www.cgmp.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.share.IShareQQLoginContract;
import org.greenrobot.eventbus.EventBus;

public final class ShareQQModule_ProvidePresenterFactory implements Factory<IShareQQLoginContract.IPresenter> {
  private final ShareQQModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Gson> gsonProvider;

  public ShareQQModule_ProvidePresenterFactory(ShareQQModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IShareQQLoginContract.IPresenter get() {
    // Arguments are evaluated left to right, so the providers run in the order DaoSession,
    // EventBus, then Gson. No presenter is cached between calls.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get(), gsonProvider.get());
  }

  public static ShareQQModule_ProvidePresenterFactory create(ShareQQModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    // Stores the module and providers; none of the providers is called here.
    return new ShareQQModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider, gsonProvider);
  }

  public static IShareQQLoginContract.IPresenter providePresenter(ShareQQModule instance,
      DaoSession daoSession, EventBus eventBus, Gson gson) {
    // A null from the module raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
