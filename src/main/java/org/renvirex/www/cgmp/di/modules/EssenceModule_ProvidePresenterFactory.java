/*
 * Lets the dependency graph build the essence presenter on demand. It stores an EssenceModule and
 * a DaoSession provider, and each get call resolves the session before passing it to the static
 * providePresenter, which calls the module and checks the result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.essence.IEssenceContract;

public final class EssenceModule_ProvidePresenterFactory implements Factory<IEssenceContract.IPresenter> {
  private final EssenceModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public EssenceModule_ProvidePresenterFactory(
      EssenceModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IEssenceContract.IPresenter get() {
    // The session is fetched from daoSessionProvider at the moment of each call, not when the
    // factory is created.
    return providePresenter(module, daoSessionProvider.get());
  }

  public static EssenceModule_ProvidePresenterFactory create(
      EssenceModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new EssenceModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  public static IEssenceContract.IPresenter providePresenter(EssenceModule instance, DaoSession daoSession) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
