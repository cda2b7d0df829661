/*
 * Supplies a ViewPagerAdapter from a RadioModule. The get method delegates to the static
 * provideViewPagerAdapter, and nothing is cached, so each get calls the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;

public final class RadioModule_ProvideViewPagerAdapterFactory implements Factory<ViewPagerAdapter> {
  private final RadioModule module;

  public RadioModule_ProvideViewPagerAdapterFactory(RadioModule module) {
    this.module = module;
  }

  @Override
  public ViewPagerAdapter get() {
    return provideViewPagerAdapter(module);
  }

  public static RadioModule_ProvideViewPagerAdapterFactory create(RadioModule module) {
    return new RadioModule_ProvideViewPagerAdapterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below if it returns null.
   */
  public static ViewPagerAdapter provideViewPagerAdapter(RadioModule instance) {
    return Preconditions.checkNotNull(instance.provideViewPagerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
