/*
 * Bridges RadioModule's presenter binding to Dagger's Factory interface. On each get() it obtains
 * a DaoSession from its provider and passes it with the module to the static providePresenter.
 * That method calls the module and throws a NullPointerException with the message below on a null
 * result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.radio.main.RadioPresenter;

public final class RadioModule_ProvidePresenterFactory implements Factory<RadioPresenter> {
  private final RadioModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public RadioModule_ProvidePresenterFactory(RadioModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public RadioPresenter get() {
    return providePresenter(module, daoSessionProvider.get());
  }

  /**
   * Only stores the module and the provider; no session is fetched until get() is called.
   */
  public static RadioModule_ProvidePresenterFactory create(RadioModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new RadioModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  public static RadioPresenter providePresenter(RadioModule instance, DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.providePresenter(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
