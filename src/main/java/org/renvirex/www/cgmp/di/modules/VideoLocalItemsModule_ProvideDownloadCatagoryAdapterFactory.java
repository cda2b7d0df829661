/*
 * Supplies VideoDownloadItemsAdapter to Dagger from a VideoLocalItemsModule. get() forwards to the
 * static provideDownloadCatagoryAdapter, which calls the module method of the same name and throws
 * NullPointerException with the fixed message if that returns null. The factory keeps no state
 * besides the module it was given.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.VideoDownloadItemsAdapter;

public final class VideoLocalItemsModule_ProvideDownloadCatagoryAdapterFactory
    implements Factory<VideoDownloadItemsAdapter> {
  private final VideoLocalItemsModule module;

  public VideoLocalItemsModule_ProvideDownloadCatagoryAdapterFactory(
      VideoLocalItemsModule module) {
    this.module = module;
  }

  @Override
  public VideoDownloadItemsAdapter get() {
    return provideDownloadCatagoryAdapter(module);
  }

  public static VideoLocalItemsModule_ProvideDownloadCatagoryAdapterFactory create(
      VideoLocalItemsModule module) {
    return new VideoLocalItemsModule_ProvideDownloadCatagoryAdapterFactory(module);
  }

  public static VideoDownloadItemsAdapter provideDownloadCatagoryAdapter(
      VideoLocalItemsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDownloadCatagoryAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
