/*
 * Lets the dependency graph build an EssenceItemAdapter on demand: create binds one EssenceModule,
 * and each get call delegates to the static provideEssenceItemAdapter, which calls the module
 * method.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.adapter.EssenceItemAdapter;

public final class EssenceModule_ProvideEssenceItemAdapterFactory implements Factory<EssenceItemAdapter> {
  private final EssenceModule module;

  public EssenceModule_ProvideEssenceItemAdapterFactory(EssenceModule module) {
    this.module = module;
  }

  @Override
  public EssenceItemAdapter get() {
    return provideEssenceItemAdapter(module);
  }

  public static EssenceModule_ProvideEssenceItemAdapterFactory create(EssenceModule module) {
    return new EssenceModule_ProvideEssenceItemAdapterFactory(module);
  }

  public static EssenceItemAdapter provideEssenceItemAdapter(EssenceModule instance) {
    // Throws with this message if the module method returns null.
    return Preconditions.checkNotNull(instance.provideEssenceItemAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
