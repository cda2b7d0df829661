/*
 * Exposes the module's range adapter method as a Factory: get() delegates to the static
 * provideRangeAdapter, which calls the module and rejects a null result. Each get() call invokes
 * the module method again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;

public final class VideoPlayModule_ProvideRangeAdapterFactory implements Factory<VideoEpisodeRangeAdapter> {
  private final VideoPlayModule module;

  public VideoPlayModule_ProvideRangeAdapterFactory(VideoPlayModule module) {
    this.module = module;
  }

  @Override
  public VideoEpisodeRangeAdapter get() {
    return provideRangeAdapter(module);
  }

  public static VideoPlayModule_ProvideRangeAdapterFactory create(VideoPlayModule module) {
    return new VideoPlayModule_ProvideRangeAdapterFactory(module);
  }

  public static VideoEpisodeRangeAdapter provideRangeAdapter(VideoPlayModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null.
    return Preconditions.checkNotNull(instance.provideRangeAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
