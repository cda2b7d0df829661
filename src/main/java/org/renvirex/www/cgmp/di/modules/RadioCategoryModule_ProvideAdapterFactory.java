/*
 * Supplies a RadioCategoryAdapter from a RadioCategoryModule. The get method delegates to the
 * static provideAdapter, and nothing is cached, so each get calls the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.RadioCategoryAdapter;

public final class RadioCategoryModule_ProvideAdapterFactory implements Factory<RadioCategoryAdapter> {
  private final RadioCategoryModule module;

  public RadioCategoryModule_ProvideAdapterFactory(RadioCategoryModule module) {
    this.module = module;
  }

  @Override
  public RadioCategoryAdapter get() {
    return provideAdapter(module);
  }

  public static RadioCategoryModule_ProvideAdapterFactory create(RadioCategoryModule module) {
    return new RadioCategoryModule_ProvideAdapterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below when the module
   * returns null.
   */
  public static RadioCategoryAdapter provideAdapter(RadioCategoryModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
