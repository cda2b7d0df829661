/*
 * Bridges VideoDownloadModule to Dagger's Factory interface for the episode download adapter.
 * get() delegates to the static provideEpisodeDownloadAdapter, which asks the module for a new
 * adapter and turns a null result into a NullPointerException carrying the fixed message. The
 * module is the only state held.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.VideoEpisodeDownloadAdapter;

public final class VideoDownloadModule_ProvideEpisodeDownloadAdapterFactory
    implements Factory<VideoEpisodeDownloadAdapter> {
  private final VideoDownloadModule module;

  public VideoDownloadModule_ProvideEpisodeDownloadAdapterFactory(VideoDownloadModule module) {
    this.module = module;
  }

  @Override
  public VideoEpisodeDownloadAdapter get() {
    return provideEpisodeDownloadAdapter(module);
  }

  public static VideoDownloadModule_ProvideEpisodeDownloadAdapterFactory create(
      VideoDownloadModule module) {
    return new VideoDownloadModule_ProvideEpisodeDownloadAdapterFactory(module);
  }

  public static VideoEpisodeDownloadAdapter provideEpisodeDownloadAdapter(
      VideoDownloadModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEpisodeDownloadAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
