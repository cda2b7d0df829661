/*
 * Supplies an IBasePresenter from a PlayHistoryModule. The get method delegates to the static
 * providePresenter without caching, so each get asks the module again.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public final class PlayHistoryModule_ProvidePresenterFactory implements Factory<IBasePresenter> {
  private final PlayHistoryModule module;

  public PlayHistoryModule_ProvidePresenterFactory(PlayHistoryModule module) {
    this.module = module;
  }

  @Override
  public IBasePresenter get() {
    return providePresenter(module);
  }

  public static PlayHistoryModule_ProvidePresenterFactory create(PlayHistoryModule module) {
    return new PlayHistoryModule_ProvidePresenterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below when the module
   * returns null.
   */
  public static IBasePresenter providePresenter(PlayHistoryModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
