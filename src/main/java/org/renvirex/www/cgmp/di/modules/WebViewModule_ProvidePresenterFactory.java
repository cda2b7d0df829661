/*
 * Exposes the web-view module's presenter method as a Factory. It holds the module plus providers
 * for DaoSession and EventBus; get() resolves both and passes them to the static providePresenter,
 * which calls the module and checks the result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.home.IMainContract;
import org.greenrobot.eventbus.EventBus;

public final class WebViewModule_ProvidePresenterFactory implements Factory<IMainContract.IPresenter> {
  private final WebViewModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public WebViewModule_ProvidePresenterFactory(WebViewModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IMainContract.IPresenter get() {
    // Both providers are queried on each get() call, the DaoSession first and then the EventBus,
    // matching the parameter order of the module method.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static WebViewModule_ProvidePresenterFactory create(WebViewModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    return new WebViewModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static IMainContract.IPresenter providePresenter(WebViewModule instance,
      DaoSession daoSession, EventBus eventBus) {
    // checkNotNull throws a NullPointerException carrying this message whenever the module method
    // returns null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
