/*
 * Supplies a ViewPagerAdapter from a NewsModule. The get method delegates to the static
 * provideViewPagerAdapter, and nothing is cached, so each get calls the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;

public final class NewsModule_ProvideViewPagerAdapterFactory implements Factory<ViewPagerAdapter> {
  private final NewsModule module;

  public NewsModule_ProvideViewPagerAdapterFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public ViewPagerAdapter get() {
    return provideViewPagerAdapter(module);
  }

  public static NewsModule_ProvideViewPagerAdapterFactory create(NewsModule module) {
    return new NewsModule_ProvideViewPagerAdapterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below if it returns null.
   */
  public static ViewPagerAdapter provideViewPagerAdapter(NewsModule instance) {
    return Preconditions.checkNotNull(instance.provideViewPagerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
