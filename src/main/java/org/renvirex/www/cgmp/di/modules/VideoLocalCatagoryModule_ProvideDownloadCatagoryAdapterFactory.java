/*
 * Exposes VideoLocalCatagoryModule's provideDownloadCatagoryAdapter through Dagger's Factory
 * interface. Holding only the module, get() calls the static provideDownloadCatagoryAdapter. That
 * method invokes the module method and throws a NullPointerException with the fixed message if the
 * module returns null, so a null adapter never reaches an injection point.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.VideoDownloadCategoryAdapter;

public final class VideoLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory
    implements Factory<VideoDownloadCategoryAdapter> {
  private final VideoLocalCatagoryModule module;

  public VideoLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory(
      VideoLocalCatagoryModule module) {
    this.module = module;
  }

  @Override
  public VideoDownloadCategoryAdapter get() {
    return provideDownloadCatagoryAdapter(module);
  }

  public static VideoLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory create(
      VideoLocalCatagoryModule module) {
    return new VideoLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory(module);
  }

  public static VideoDownloadCategoryAdapter provideDownloadCatagoryAdapter(
      VideoLocalCatagoryModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDownloadCatagoryAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
