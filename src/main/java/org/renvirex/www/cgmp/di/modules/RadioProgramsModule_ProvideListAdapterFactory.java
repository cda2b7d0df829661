/*
 * Provides RadioProgramsModule's play list adapter through Dagger's Factory interface. get() needs
 * no other binding: it passes the stored module to the static provideListAdapter. That method
 * calls the module's provideListAdapter and throws a NullPointerException with the message below
 * if it returns null.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.RadioPlayListAdapter;

public final class RadioProgramsModule_ProvideListAdapterFactory implements Factory<RadioPlayListAdapter> {
  private final RadioProgramsModule module;

  public RadioProgramsModule_ProvideListAdapterFactory(RadioProgramsModule module) {
    this.module = module;
  }

  @Override
  public RadioPlayListAdapter get() {
    return provideListAdapter(module);
  }

  public static RadioProgramsModule_ProvideListAdapterFactory create(RadioProgramsModule module) {
    return new RadioProgramsModule_ProvideListAdapterFactory(module);
  }

  public static RadioPlayListAdapter provideListAdapter(RadioProgramsModule instance) {
    return Preconditions.checkNotNull(instance.provideListAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
