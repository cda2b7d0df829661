/*
 * Makes PlayHistoryAdapter values by calling the stored PlayHistoryFragmentModule through the
 * static providePlayHistoryAdapter. No providers are needed because the module method takes no
 * arguments.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.PlayHistoryAdapter;

public final class PlayHistoryFragmentModule_ProvidePlayHistoryAdapterFactory implements Factory<PlayHistoryAdapter> {
  private final PlayHistoryFragmentModule module;

  public PlayHistoryFragmentModule_ProvidePlayHistoryAdapterFactory(PlayHistoryFragmentModule module) {
    this.module = module;
  }

  @Override
  public PlayHistoryAdapter get() {
    return providePlayHistoryAdapter(module);
  }

  public static PlayHistoryFragmentModule_ProvidePlayHistoryAdapterFactory create(PlayHistoryFragmentModule module) {
    return new PlayHistoryFragmentModule_ProvidePlayHistoryAdapterFactory(module);
  }

  /** Proxies {@link PlayHistoryFragmentModule#providePlayHistoryAdapter}. */
  public static PlayHistoryAdapter providePlayHistoryAdapter(PlayHistoryFragmentModule instance) {
    // Each call makes the module build a new adapter, reading the view's context at that moment. A
    // null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        instance.providePlayHistoryAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
