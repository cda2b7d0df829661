/*
 * Builds the ViewPagerAdapter binding for Dagger by delegating each get() to
 * VideoModule.provideViewPagerAdapter. Nothing is cached here, so each call yields whatever the
 * module returns, a new adapter unless the module reuses one.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;

public final class VideoModule_ProvideViewPagerAdapterFactory implements Factory<ViewPagerAdapter> {
  private final VideoModule module;

  public VideoModule_ProvideViewPagerAdapterFactory(VideoModule module) {
    this.module = module;
  }

  @Override
  public ViewPagerAdapter get() {
    return provideViewPagerAdapter(module);
  }

  public static VideoModule_ProvideViewPagerAdapterFactory create(VideoModule module) {
    return new VideoModule_ProvideViewPagerAdapterFactory(module);
  }

  public static ViewPagerAdapter provideViewPagerAdapter(VideoModule instance) {
    // A null adapter causes NullPointerException here.
    return Preconditions.checkNotNull(instance.provideViewPagerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
