/*
 * Supplies VideoPlayHistoryPresenter instances to Dagger by delegating to a
 * PlayHistoryFragmentModule. Each get() call first asks the DaoSession provider for a session. It
 * then hands that session and the held module to the static provideVideoPresenter, which calls the
 * module's method and rejects a null result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.play_history.VideoPlayHistoryPresenter;

public final class PlayHistoryFragmentModule_ProvideVideoPresenterFactory implements Factory<VideoPlayHistoryPresenter> {
  private final PlayHistoryFragmentModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public PlayHistoryFragmentModule_ProvideVideoPresenterFactory(PlayHistoryFragmentModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public VideoPlayHistoryPresenter get() {
    return provideVideoPresenter(module, daoSessionProvider.get());
  }

  public static PlayHistoryFragmentModule_ProvideVideoPresenterFactory create(
      PlayHistoryFragmentModule module, Provider<DaoSession> daoSessionProvider) {
    return new PlayHistoryFragmentModule_ProvideVideoPresenterFactory(module, daoSessionProvider);
  }

  /**
   * Can also be called directly with a ready DaoSession. If the module returns null, checkNotNull
   * throws a NullPointerException with the message below, so a null presenter never reaches an
   * injection site.
   */
  public static VideoPlayHistoryPresenter provideVideoPresenter(PlayHistoryFragmentModule instance,
      DaoSession daoSession) {
    return Preconditions.checkNotNull(instance.provideVideoPresenter(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
