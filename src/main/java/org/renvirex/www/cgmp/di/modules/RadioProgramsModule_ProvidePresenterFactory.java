/*
 * Presents RadioProgramsModule's presenter binding as a Dagger Factory. Each get() fetches a
 * DaoSession from the provider held since construction and hands it, with the module, to the
 * static providePresenter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.radio.programs.IRadioProgramsContract;

public final class RadioProgramsModule_ProvidePresenterFactory implements Factory<IRadioProgramsContract.IPresenter> {
  private final RadioProgramsModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public RadioProgramsModule_ProvidePresenterFactory(RadioProgramsModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IRadioProgramsContract.IPresenter get() {
    return providePresenter(module, daoSessionProvider.get());
  }

  public static RadioProgramsModule_ProvidePresenterFactory create(RadioProgramsModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new RadioProgramsModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  /**
   * Calls the module's providePresenter and passes the result through checkNotNull, which throws a
   * NullPointerException with the message below instead of returning null.
   */
  public static IRadioProgramsContract.IPresenter providePresenter(RadioProgramsModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.providePresenter(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
