/*
 * Dagger factory for IVideoLocalItemsContract.IPresenter. create() wraps a VideoLocalItemsModule,
 * and each get() runs the module's providePresenter through the static method of the same name,
 * which can also be called directly with any module instance.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.module.video.local_items.IVideoLocalItemsContract;

public final class VideoLocalItemsModule_ProvidePresenterFactory implements Factory<IVideoLocalItemsContract.IPresenter> {
  private final VideoLocalItemsModule module;

  public VideoLocalItemsModule_ProvidePresenterFactory(VideoLocalItemsModule module) {
    this.module = module;
  }

  @Override
  public IVideoLocalItemsContract.IPresenter get() {
    return providePresenter(module);
  }

  public static VideoLocalItemsModule_ProvidePresenterFactory create(VideoLocalItemsModule module) {
    return new VideoLocalItemsModule_ProvidePresenterFactory(module);
  }

  public static IVideoLocalItemsContract.IPresenter providePresenter(VideoLocalItemsModule instance) {
    // The module must not return null; if it does, this throws NullPointerException with the
    // message shown.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
