/*
 * Dagger factory that hands out VideoDownloadPresenter by calling
 * VideoDownloadModule.providePresenter on every get(). The module instance is fixed at
 * construction, and the static providePresenter lets a caller use the module without creating a
 * factory.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.module.video.download.VideoDownloadPresenter;

public final class VideoDownloadModule_ProvidePresenterFactory implements Factory<VideoDownloadPresenter> {
  private final VideoDownloadModule module;

  public VideoDownloadModule_ProvidePresenterFactory(VideoDownloadModule module) {
    this.module = module;
  }

  @Override
  public VideoDownloadPresenter get() {
    return providePresenter(module);
  }

  public static VideoDownloadModule_ProvidePresenterFactory create(VideoDownloadModule module) {
    return new VideoDownloadModule_ProvidePresenterFactory(module);
  }

  public static VideoDownloadPresenter providePresenter(VideoDownloadModule instance) {
    // Rejects a null presenter with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
