/*
 * Provides VideoEpisodeRangeAdapter instances to Dagger from a VideoDownloadModule. The
 * constructor and create() both just keep the module. get() routes through the static
 * provideRangeAdapter, which rejects a null adapter with a NullPointerException instead of
 * returning it.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;

public final class VideoDownloadModule_ProvideRangeAdapterFactory
    implements Factory<VideoEpisodeRangeAdapter> {
  private final VideoDownloadModule module;

  public VideoDownloadModule_ProvideRangeAdapterFactory(VideoDownloadModule module) {
    this.module = module;
  }

  @Override
  public VideoEpisodeRangeAdapter get() {
    return provideRangeAdapter(module);
  }

  public static VideoDownloadModule_ProvideRangeAdapterFactory create(VideoDownloadModule module) {
    return new VideoDownloadModule_ProvideRangeAdapterFactory(module);
  }

  public static VideoEpisodeRangeAdapter provideRangeAdapter(VideoDownloadModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRangeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
