/*
 * Produces RadioPlayHistoryPresenter objects. Each get pulls a DaoSession from its provider and
 * passes it, with the stored PlayHistoryFragmentModule, to the static provideRadioPresenter. That
 * method calls the module and throws on null. Only the radio DAO inside the session reaches the
 * presenter. create wraps the constructor, and no presenter is cached.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.play_history.RadioPlayHistoryPresenter;

public final class PlayHistoryFragmentModule_ProvideRadioPresenterFactory implements Factory<RadioPlayHistoryPresenter> {
  private final PlayHistoryFragmentModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public PlayHistoryFragmentModule_ProvideRadioPresenterFactory(
      PlayHistoryFragmentModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public RadioPlayHistoryPresenter get() {
    // The whole session is fetched here, but the module then passes only the radio play history
    // DAO to the presenter.
    return provideRadioPresenter(module, daoSessionProvider.get());
  }

  public static PlayHistoryFragmentModule_ProvideRadioPresenterFactory create(
      PlayHistoryFragmentModule module, Provider<DaoSession> daoSessionProvider) {
    return new PlayHistoryFragmentModule_ProvideRadioPresenterFactory(module, daoSessionProvider);
  }

  /** Proxies {@link PlayHistoryFragmentModule#provideRadioPresenter}. */
  public static RadioPlayHistoryPresenter provideRadioPresenter(PlayHistoryFragmentModule instance, DaoSession daoSession) {
    // A null from the module ends in a NullPointerException with this message, so no null
    // presenter is injected.
    return Preconditions.checkNotNull(
        instance.provideRadioPresenter(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
