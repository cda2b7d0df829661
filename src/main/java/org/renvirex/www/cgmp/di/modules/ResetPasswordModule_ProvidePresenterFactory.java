/*
 * Adapts ResetPasswordModule.providePresenter to Dagger's Factory interface. The factory keeps the
 * module plus DaoSession and EventBus providers. Each get() resolves both dependencies in that
 * order and then delegates to the static providePresenter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.updatepassword.IResetPasswordContract;
import org.greenrobot.eventbus.EventBus;

public final class ResetPasswordModule_ProvidePresenterFactory implements Factory<IResetPasswordContract.IPresenter> {
  private final ResetPasswordModule module;

  private final Provider<DaoSession> daoSessionProvider;

  private final Provider<EventBus> eventBusProvider;

  public ResetPasswordModule_ProvidePresenterFactory(ResetPasswordModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public IResetPasswordContract.IPresenter get() {
    // Nothing is memoized here, so every get() runs the module method again and returns whatever
    // it builds.
    return providePresenter(module, daoSessionProvider.get(), eventBusProvider.get());
  }

  public static ResetPasswordModule_ProvidePresenterFactory create(ResetPasswordModule module,
      Provider<DaoSession> daoSessionProvider, Provider<EventBus> eventBusProvider) {
    // Only stores the three arguments; no provider is queried until get() is called.
    return new ResetPasswordModule_ProvidePresenterFactory(module, daoSessionProvider, eventBusProvider);
  }

  public static IResetPasswordContract.IPresenter providePresenter(ResetPasswordModule instance,
      DaoSession daoSession, EventBus eventBus) {
    // A null return from the module fails fast with a NullPointerException rather than being
    // passed on to the caller.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
