/*
 * Supplies a PlayHistoryVPAdapter from a PlayHistoryModule, beside that module's presenter
 * factory. The get method delegates to the static provideViewPagerAdapter, and nothing is cached,
 * so each get calls the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.PlayHistoryVPAdapter;

public final class PlayHistoryModule_ProvideViewPagerAdapterFactory implements Factory<PlayHistoryVPAdapter> {
  private final PlayHistoryModule module;

  public PlayHistoryModule_ProvideViewPagerAdapterFactory(PlayHistoryModule module) {
    this.module = module;
  }

  @Override
  public PlayHistoryVPAdapter get() {
    return provideViewPagerAdapter(module);
  }

  public static PlayHistoryModule_ProvideViewPagerAdapterFactory create(PlayHistoryModule module) {
    return new PlayHistoryModule_ProvideViewPagerAdapterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below when the module
   * returns null.
   */
  public static PlayHistoryVPAdapter provideViewPagerAdapter(PlayHistoryModule instance) {
    return Preconditions.checkNotNull(instance.provideViewPagerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
