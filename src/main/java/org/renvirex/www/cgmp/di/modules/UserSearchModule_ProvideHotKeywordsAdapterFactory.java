/*
 * Lets Dagger obtain a HotKeywordsAdapter from UserSearchModule: get() forwards to the static
 * provideHotKeywordsAdapter, which calls the module and throws NullPointerException with the given
 * message if it returns null. No other dependency is needed, so the factory holds only the module.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.HotKeywordsAdapter;

public final class UserSearchModule_ProvideHotKeywordsAdapterFactory
    implements Factory<HotKeywordsAdapter> {
  private final UserSearchModule module;

  public UserSearchModule_ProvideHotKeywordsAdapterFactory(UserSearchModule module) {
    this.module = module;
  }

  @Override
  public HotKeywordsAdapter get() {
    return provideHotKeywordsAdapter(module);
  }

  public static UserSearchModule_ProvideHotKeywordsAdapterFactory create(UserSearchModule module) {
    return new UserSearchModule_ProvideHotKeywordsAdapterFactory(module);
  }

  public static HotKeywordsAdapter provideHotKeywordsAdapter(UserSearchModule instance) {
    return Preconditions.checkNotNull(
        instance.provideHotKeywordsAdapter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
