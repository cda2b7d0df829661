/*
 * Exposes RadioLocalCatagoryModule's download category adapter binding through Dagger's Factory
 * interface. It needs no providers: get() passes the stored module to the static
 * provideDownloadCatagoryAdapter, which calls the module and throws a NullPointerException with
 * the message below if the module returns null.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.RadioDownloadCategoryAdapter;

public final class RadioLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory implements Factory<RadioDownloadCategoryAdapter> {
  private final RadioLocalCatagoryModule module;

  public RadioLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory(
      RadioLocalCatagoryModule module) {
    this.module = module;
  }

  @Override
  public RadioDownloadCategoryAdapter get() {
    // Each call reaches the module method, which constructs a new adapter.
    return provideDownloadCatagoryAdapter(module);
  }

  public static RadioLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory create(
      RadioLocalCatagoryModule module) {
    return new RadioLocalCatagoryModule_ProvideDownloadCatagoryAdapterFactory(module);
  }

  public static RadioDownloadCategoryAdapter provideDownloadCatagoryAdapter(
      RadioLocalCatagoryModule instance) {
    return Preconditions.checkNotNull(instance.provideDownloadCatagoryAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
