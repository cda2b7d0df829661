/*
 * Supplies a ViewPagerAdapter from a PictureModule. The get method delegates to the static
 * provideViewPagerAdapter, and nothing is cached, so each get calls the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;

public final class PictureModule_ProvideViewPagerAdapterFactory implements Factory<ViewPagerAdapter> {
  private final PictureModule module;

  public PictureModule_ProvideViewPagerAdapterFactory(PictureModule module) {
    this.module = module;
  }

  @Override
  public ViewPagerAdapter get() {
    return provideViewPagerAdapter(module);
  }

  public static PictureModule_ProvideViewPagerAdapterFactory create(PictureModule module) {
    return new PictureModule_ProvideViewPagerAdapterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below when the module
   * returns null.
   */
  public static ViewPagerAdapter provideViewPagerAdapter(PictureModule instance) {
    return Preconditions.checkNotNull(instance.provideViewPagerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
