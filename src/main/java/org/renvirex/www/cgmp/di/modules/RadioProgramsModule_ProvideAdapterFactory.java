/*
 * Supplies a RadioProgramsAdapter from a RadioProgramsModule. The get method delegates to the
 * static provideAdapter, and nothing is cached, so each get calls the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.RadioProgramsAdapter;

public final class RadioProgramsModule_ProvideAdapterFactory implements Factory<RadioProgramsAdapter> {
  private final RadioProgramsModule module;

  public RadioProgramsModule_ProvideAdapterFactory(RadioProgramsModule module) {
    this.module = module;
  }

  @Override
  public RadioProgramsAdapter get() {
    return provideAdapter(module);
  }

  public static RadioProgramsModule_ProvideAdapterFactory create(RadioProgramsModule module) {
    return new RadioProgramsModule_ProvideAdapterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below when the module
   * returns null.
   */
  public static RadioProgramsAdapter provideAdapter(RadioProgramsModule instance) {
    return Preconditions.checkNotNull(instance.provideAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
