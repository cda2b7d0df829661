/*
 * Supplies VideoMultiListAdapter instances to Dagger. Each get() call goes through the static
 * helper to VideoCatagoryModule.provideAdapter, and nothing is cached at this level, so scoping is
 * decided elsewhere.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.VideoMultiListAdapter;

public final class VideoCatagoryModule_ProvideAdapterFactory implements Factory<VideoMultiListAdapter> {
  private final VideoCatagoryModule module;

  public VideoCatagoryModule_ProvideAdapterFactory(VideoCatagoryModule module) {
    this.module = module;
  }

  @Override
  public VideoMultiListAdapter get() {
    return provideAdapter(module);
  }

  public static VideoCatagoryModule_ProvideAdapterFactory create(VideoCatagoryModule module) {
    return new VideoCatagoryModule_ProvideAdapterFactory(module);
  }

  public static VideoMultiListAdapter provideAdapter(VideoCatagoryModule instance) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // returning it.
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
