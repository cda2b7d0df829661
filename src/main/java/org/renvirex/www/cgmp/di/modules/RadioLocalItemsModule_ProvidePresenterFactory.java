/*
 * Supplies the IRadioLocalItemsContract presenter from a RadioLocalItemsModule. The get method
 * delegates to the static providePresenter, and nothing is cached, so each get asks the module
 * again and any single-instance reuse must come from the caller.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.module.radio.local_items.IRadioLocalItemsContract;

public final class RadioLocalItemsModule_ProvidePresenterFactory implements Factory<IRadioLocalItemsContract.IPresenter> {
  private final RadioLocalItemsModule module;

  public RadioLocalItemsModule_ProvidePresenterFactory(RadioLocalItemsModule module) {
    this.module = module;
  }

  @Override
  public IRadioLocalItemsContract.IPresenter get() {
    return providePresenter(module);
  }

  public static RadioLocalItemsModule_ProvidePresenterFactory create(RadioLocalItemsModule module) {
    return new RadioLocalItemsModule_ProvidePresenterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below when the module
   * returns null.
   */
  public static IRadioLocalItemsContract.IPresenter providePresenter(RadioLocalItemsModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
