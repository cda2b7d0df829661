/*
 * Lets the dependency graph build FavoriteChildPresenter on demand. It holds a FavoriteChildModule
 * and a DaoSession provider, and each get call resolves the session and passes it to the static
 * providePresenter, which calls the module and rejects null.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.favorite.child.FavoriteChildPresenter;

public final class FavoriteChildModule_ProvidePresenterFactory implements Factory<FavoriteChildPresenter> {
  private final FavoriteChildModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public FavoriteChildModule_ProvidePresenterFactory(
      FavoriteChildModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public FavoriteChildPresenter get() {
    // The session is fetched from daoSessionProvider on each call, not when the factory is
    // created.
    return providePresenter(module, daoSessionProvider.get());
  }

  public static FavoriteChildModule_ProvidePresenterFactory create(
      FavoriteChildModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new FavoriteChildModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  public static FavoriteChildPresenter providePresenter(FavoriteChildModule instance,
      DaoSession daoSession) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
