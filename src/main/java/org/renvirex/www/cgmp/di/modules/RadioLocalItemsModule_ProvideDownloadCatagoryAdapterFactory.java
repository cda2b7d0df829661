/*
 * Wraps RadioLocalItemsModule's adapter binding as a Dagger Factory with no dependencies. get()
 * calls the static provideDownloadCatagoryAdapter with the stored module. That method calls the
 * module's own method and throws a NullPointerException carrying the message below if it gets null
 * back.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.RadioDownloadItemsAdapter;

public final class RadioLocalItemsModule_ProvideDownloadCatagoryAdapterFactory implements Factory<RadioDownloadItemsAdapter> {
  private final RadioLocalItemsModule module;

  public RadioLocalItemsModule_ProvideDownloadCatagoryAdapterFactory(RadioLocalItemsModule module) {
    this.module = module;
  }

  @Override
  public RadioDownloadItemsAdapter get() {
    return provideDownloadCatagoryAdapter(module);
  }

  /**
   * Creates the factory; nothing is built until get() is called.
   */
  public static RadioLocalItemsModule_ProvideDownloadCatagoryAdapterFactory create(
      RadioLocalItemsModule module) {
    return new RadioLocalItemsModule_ProvideDownloadCatagoryAdapterFactory(module);
  }

  public static RadioDownloadItemsAdapter provideDownloadCatagoryAdapter(
      RadioLocalItemsModule instance) {
    return Preconditions.checkNotNull(instance.provideDownloadCatagoryAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
