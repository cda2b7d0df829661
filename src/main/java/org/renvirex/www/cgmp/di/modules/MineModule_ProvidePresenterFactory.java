/*
 * Produces IMineView.IPresenter values. Each get takes a DaoSession from its provider and passes
 * it, with the stored MineModule, to the static providePresenter. That method calls the module and
 * refuses a null. create is a static shortcut to the constructor, and the factory stores no
 * presenter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.IMineView;

public final class MineModule_ProvidePresenterFactory implements Factory<IMineView.IPresenter> {
  private final MineModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public MineModule_ProvidePresenterFactory(
      MineModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IMineView.IPresenter get() {
    return providePresenter(module, daoSessionProvider.get());
  }

  public static MineModule_ProvidePresenterFactory create(
      MineModule module, Provider<DaoSession> daoSessionProvider) {
    return new MineModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  /** Proxies {@link MineModule#providePresenter}. */
  public static IMineView.IPresenter providePresenter(MineModule instance, DaoSession daoSession) {
    // A null from MineModule ends in a NullPointerException with this message, so injection stops
    // there.
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
