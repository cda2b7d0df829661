/*
 * Supplies IndexPresenter objects to the injector. Each call to get pulls a model, a DaoSession
 * and an EventBus from the three providers, then passes them with the stored IndexModule to the
 * static providePresenter. That method calls the module and refuses a null result. create is only
 * a static route to the constructor. The factory keeps no presenter between calls, so every get
 * goes through the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.IBaseModel;
import org.renvirex.www.cgmp.module.index.IndexPresenter;
import org.greenrobot.eventbus.EventBus;

public final class IndexModule_ProvidePresenterFactory implements Factory<IndexPresenter> {
  private final IndexModule module;

  private final Provider<IBaseModel> modelProvider;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public IndexModule_ProvidePresenterFactory(
      IndexModule module,
      Provider<IBaseModel> modelProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IndexPresenter get() {
    // The providers are read in argument order: model, then session, then bus. Each get asks all
    // three afresh.
    return providePresenter(
        module, modelProvider.get(), daoSessionProvider.get(), eventBusProvider.get());
  }

  public static IndexModule_ProvidePresenterFactory create(
      IndexModule module,
      Provider<IBaseModel> modelProvider,
      Provider<DaoSession> daoSessionProvider,
      Provider<EventBus> eventBusProvider) {
    return new IndexModule_ProvidePresenterFactory(
        module, modelProvider, daoSessionProvider, eventBusProvider);
  }

  /** Proxies {@link IndexModule#providePresenter}. */
  public static IndexPresenter providePresenter(
      IndexModule instance, IBaseModel model, DaoSession daoSession, EventBus eventBus) {
    // A null from the module fails here with a NullPointerException carrying this message, so it
    // never reaches an injected field.
    return Preconditions.checkNotNull(
        instance.providePresenter(model, daoSession, eventBus),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
