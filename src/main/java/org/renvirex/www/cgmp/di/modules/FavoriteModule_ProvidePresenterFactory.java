/*
 * Lets the dependency graph build FavoritePresenter on demand. It holds a FavoriteModule and a
 * DaoSession provider, and each get call resolves the session and passes it to the static
 * providePresenter, which calls the module method and checks the result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.favorite.FavoritePresenter;

public final class FavoriteModule_ProvidePresenterFactory implements Factory<FavoritePresenter> {
  private final FavoriteModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public FavoriteModule_ProvidePresenterFactory(
      FavoriteModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public FavoritePresenter get() {
    // daoSessionProvider is queried on each call, so the session is resolved only when a presenter
    // is requested.
    return providePresenter(module, daoSessionProvider.get());
  }

  public static FavoriteModule_ProvidePresenterFactory create(
      FavoriteModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new FavoriteModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  public static FavoritePresenter providePresenter(FavoriteModule instance, DaoSession daoSession) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
