/*
 * Lets the dependency graph build a DropMenuAdapter on demand. It holds an EssenceModule and a
 * provider for the presenter, and each get call first resolves the presenter and then hands it to
 * the static provideDropMenuAdapter, which calls the module and rejects a null result.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.DropMenuAdapter;
import org.renvirex.www.cgmp.module.essence.IEssenceContract;

public final class EssenceModule_ProvideDropMenuAdapterFactory implements Factory<DropMenuAdapter> {
  private final EssenceModule module;

  private final Provider<IEssenceContract.IPresenter> presenterProvider;

  public EssenceModule_ProvideDropMenuAdapterFactory(
      EssenceModule module,
      Provider<IEssenceContract.IPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DropMenuAdapter get() {
    // The presenter comes from presenterProvider on every call; whether that is a shared or a new
    // instance depends on how the provider was built.
    return provideDropMenuAdapter(module, presenterProvider.get());
  }

  public static EssenceModule_ProvideDropMenuAdapterFactory create(
      EssenceModule module,
      Provider<IEssenceContract.IPresenter> presenterProvider) {
    return new EssenceModule_ProvideDropMenuAdapterFactory(module, presenterProvider);
  }

  public static DropMenuAdapter provideDropMenuAdapter(EssenceModule instance,
      IEssenceContract.IPresenter presenter) {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDropMenuAdapter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
