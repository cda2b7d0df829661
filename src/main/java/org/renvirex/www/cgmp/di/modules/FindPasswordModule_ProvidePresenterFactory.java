/*
 * Supplies the IFindPasswordContract presenter from a FindPasswordModule. The get method delegates
 * to the static providePresenter, and nothing is cached, so each get asks the module again and any
 * reuse depends on the caller.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.module.mine.updatepassword.IFindPasswordContract;

public final class FindPasswordModule_ProvidePresenterFactory implements Factory<IFindPasswordContract.IPresenter> {
  private final FindPasswordModule module;

  public FindPasswordModule_ProvidePresenterFactory(FindPasswordModule module) {
    this.module = module;
  }

  @Override
  public IFindPasswordContract.IPresenter get() {
    return providePresenter(module);
  }

  public static FindPasswordModule_ProvidePresenterFactory create(FindPasswordModule module) {
    return new FindPasswordModule_ProvidePresenterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below when the module
   * returns null.
   */
  public static IFindPasswordContract.IPresenter providePresenter(FindPasswordModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
