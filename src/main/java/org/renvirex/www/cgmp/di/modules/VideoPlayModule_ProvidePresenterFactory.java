/*
 * Exposes the module's presenter method as a Factory that needs a DaoSession. get() pulls the
 * session from its provider and passes it with the module to the static providePresenter, which
 * calls the module and rejects a null result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.video.play.VideoPlayPresenter;

public final class VideoPlayModule_ProvidePresenterFactory implements Factory<VideoPlayPresenter> {
  private final VideoPlayModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public VideoPlayModule_ProvidePresenterFactory(VideoPlayModule module,
      Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public VideoPlayPresenter get() {
    // The DaoSession is fetched on each get() call rather than at construction, so the provider is
    // consulted only when a presenter is requested.
    return providePresenter(module, daoSessionProvider.get());
  }

  public static VideoPlayModule_ProvidePresenterFactory create(VideoPlayModule module,
      Provider<DaoSession> daoSessionProvider) {
    return new VideoPlayModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  public static VideoPlayPresenter providePresenter(VideoPlayModule instance,
      DaoSession daoSession) {
    // A null presenter from the module triggers a NullPointerException with this message instead
    // of reaching the injection site.
    return Preconditions.checkNotNull(instance.providePresenter(daoSession), "Cannot return null from a non-@Nullable @Provides method");
  }
}
