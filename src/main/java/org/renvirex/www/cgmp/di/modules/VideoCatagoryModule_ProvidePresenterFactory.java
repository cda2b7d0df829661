/*
 * Dagger factory for the IBasePresenter binding of VideoCatagoryModule. get() forwards to the
 * static providePresenter, which calls the module method again on each request, so each get()
 * returns whatever the module returns at that moment.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.module.base.IBasePresenter;

public final class VideoCatagoryModule_ProvidePresenterFactory implements Factory<IBasePresenter> {
  private final VideoCatagoryModule module;

  public VideoCatagoryModule_ProvidePresenterFactory(VideoCatagoryModule module) {
    this.module = module;
  }

  @Override
  public IBasePresenter get() {
    return providePresenter(module);
  }

  public static VideoCatagoryModule_ProvidePresenterFactory create(VideoCatagoryModule module) {
    return new VideoCatagoryModule_ProvidePresenterFactory(module);
  }

  public static IBasePresenter providePresenter(VideoCatagoryModule instance) {
    // A null result fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
