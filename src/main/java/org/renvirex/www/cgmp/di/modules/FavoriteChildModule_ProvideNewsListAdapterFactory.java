/*
 * Lets the dependency graph build a FavoriteListAdapter on demand: create binds one
 * FavoriteChildModule, and each get call goes through the static provideNewsListAdapter, which
 * calls the module method and checks its result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.FavoriteListAdapter;

public final class FavoriteChildModule_ProvideNewsListAdapterFactory implements Factory<FavoriteListAdapter> {
  private final FavoriteChildModule module;

  public FavoriteChildModule_ProvideNewsListAdapterFactory(FavoriteChildModule module) {
    this.module = module;
  }

  @Override
  public FavoriteListAdapter get() {
    return provideNewsListAdapter(module);
  }

  public static FavoriteChildModule_ProvideNewsListAdapterFactory create(
      FavoriteChildModule module) {
    return new FavoriteChildModule_ProvideNewsListAdapterFactory(module);
  }

  public static FavoriteListAdapter provideNewsListAdapter(FavoriteChildModule instance) {
    // Throws with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideNewsListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
