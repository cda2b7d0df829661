/*
 * Supplies a UserSearchVPAdapter from a UserSearchModule. The get method delegates to the static
 * provideViewPagerAdapter, and nothing is cached, so each get calls the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.UserSearchVPAdapter;

public final class UserSearchModule_ProvideViewPagerAdapterFactory implements Factory<UserSearchVPAdapter> {
  private final UserSearchModule module;

  public UserSearchModule_ProvideViewPagerAdapterFactory(UserSearchModule module) {
    this.module = module;
  }

  @Override
  public UserSearchVPAdapter get() {
    return provideViewPagerAdapter(module);
  }

  public static UserSearchModule_ProvideViewPagerAdapterFactory create(UserSearchModule module) {
    return new UserSearchModule_ProvideViewPagerAdapterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below when the module
   * returns null.
   */
  public static UserSearchVPAdapter provideViewPagerAdapter(UserSearchModule instance) {
    return Preconditions.checkNotNull(instance.provideViewPagerAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
