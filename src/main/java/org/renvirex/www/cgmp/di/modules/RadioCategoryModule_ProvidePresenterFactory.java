/*
 * Supplies a RadioCategoryPresenter from a RadioCategoryModule, beside that module's adapter
 * factory. The get method delegates to the static providePresenter, and nothing is cached, so each
 * get asks the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.module.radio.catagory.RadioCategoryPresenter;

public final class RadioCategoryModule_ProvidePresenterFactory implements Factory<RadioCategoryPresenter> {
  private final RadioCategoryModule module;

  public RadioCategoryModule_ProvidePresenterFactory(RadioCategoryModule module) {
    this.module = module;
  }

  @Override
  public RadioCategoryPresenter get() {
    return providePresenter(module);
  }

  public static RadioCategoryModule_ProvidePresenterFactory create(RadioCategoryModule module) {
    return new RadioCategoryModule_ProvidePresenterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below when the module
   * returns null.
   */
  public static RadioCategoryPresenter providePresenter(RadioCategoryModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
