/*
 * Makes NewsListAdapter values by calling the stored NewsChildModule through the static
 * provideNewsListAdapter. No providers are held, because the module method takes no arguments.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.NewsListAdapter;

public final class NewsChildModule_ProvideNewsListAdapterFactory implements Factory<NewsListAdapter> {
  private final NewsChildModule module;

  public NewsChildModule_ProvideNewsListAdapterFactory(NewsChildModule module) {
    this.module = module;
  }

  @Override
  public NewsListAdapter get() {
    return provideNewsListAdapter(module);
  }

  public static NewsChildModule_ProvideNewsListAdapterFactory create(NewsChildModule module) {
    return new NewsChildModule_ProvideNewsListAdapterFactory(module);
  }

  /** Proxies {@link NewsChildModule#provideNewsListAdapter}. */
  public static NewsListAdapter provideNewsListAdapter(NewsChildModule instance) {
    // The module builds a new adapter on each call, so without an outer scope every get yields a
    // different one. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideNewsListAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
