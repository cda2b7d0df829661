/*
 * Exposes the module's episode adapter method as a Factory: get() delegates to the static
 * provideEpisodeAdapter, which calls the module and rejects a null result. Each get() call invokes
 * the module method again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.VideoEpisodeAdapter;

public final class VideoPlayModule_ProvideEpisodeAdapterFactory implements Factory<VideoEpisodeAdapter> {
  private final VideoPlayModule module;

  public VideoPlayModule_ProvideEpisodeAdapterFactory(VideoPlayModule module) {
    this.module = module;
  }

  @Override
  public VideoEpisodeAdapter get() {
    return provideEpisodeAdapter(module);
  }

  public static VideoPlayModule_ProvideEpisodeAdapterFactory create(VideoPlayModule module) {
    return new VideoPlayModule_ProvideEpisodeAdapterFactory(module);
  }

  public static VideoEpisodeAdapter provideEpisodeAdapter(VideoPlayModule instance) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null.
    return Preconditions.checkNotNull(instance.provideEpisodeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
