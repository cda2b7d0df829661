/*
 * Builds IPictureContract.IPresenter values. Each get takes a DaoSession from its provider and
 * passes it, with the stored PictureModule, to the static providePresenter. That method delegates
 * to the module and rejects a null result. create only wraps the constructor, and nothing is
 * cached.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.picture.IPictureContract;

public final class PictureModule_ProvidePresenterFactory implements Factory<IPictureContract.IPresenter> {
  private final PictureModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public PictureModule_ProvidePresenterFactory(
      PictureModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IPictureContract.IPresenter get() {
    // The session is requested anew on every call to get.
    return providePresenter(module, daoSessionProvider.get());
  }

  public static PictureModule_ProvidePresenterFactory create(
      PictureModule module, Provider<DaoSession> daoSessionProvider) {
    return new PictureModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  /** Proxies {@link PictureModule#providePresenter}. */
  public static IPictureContract.IPresenter providePresenter(PictureModule instance, DaoSession daoSession) {
    // A null returned by PictureModule throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
