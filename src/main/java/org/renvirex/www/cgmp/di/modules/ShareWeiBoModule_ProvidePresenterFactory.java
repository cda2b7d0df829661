/*
 * Exposes ShareWeiBoModule.providePresenter as a Dagger Factory. The module and the DaoSession,
 * EventBus and Gson providers are captured at construction. Each get() resolves the three
 * dependencies and funnels them through the static providePresenter to the module, which must not
 * return null.
 */
package org.renvirex.www.cgmp.di.modules;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.share.IShareWeiBoLoginContract;
import org.greenrobot.eventbus.EventBus;

public final class ShareWeiBoModule_ProvidePresenterFactory implements Factory<IShareWeiBoLoginContract.IPresenter> {
  private final ShareWeiBoModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Gson> gsonProvider;

  public ShareWeiBoModule_ProvidePresenterFactory(ShareWeiBoModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public IShareWeiBoLoginContract.IPresenter get() {
    // The providers are queried in argument order: DaoSession, EventBus, Gson. The module method
    // runs again on every call because nothing is memoized.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get(), gsonProvider.get());
  }

  public static ShareWeiBoModule_ProvidePresenterFactory create(ShareWeiBoModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider,
      Provider<Gson> gsonProvider) {
    // Pure construction; none of the providers is queried here.
    return new ShareWeiBoModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider, gsonProvider);
  }

  public static IShareWeiBoLoginContract.IPresenter providePresenter(ShareWeiBoModule instance,
      DaoSession daoSession, EventBus eventBus, Gson gson) {
    // If the module yields null, this throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
