/*
 * Provides IVideoLocalCategoryContract.IPresenter to Dagger by forwarding get() to
 * VideoLocalCatagoryModule.providePresenter through a static helper. The factory keeps only the
 * module reference and holds no presenter of its own, so the module is called anew on every
 * request.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.module.video.local_catagory.IVideoLocalCategoryContract;

public final class VideoLocalCatagoryModule_ProvidePresenterFactory implements Factory<IVideoLocalCategoryContract.IPresenter> {
  private final VideoLocalCatagoryModule module;

  public VideoLocalCatagoryModule_ProvidePresenterFactory(VideoLocalCatagoryModule module) {
    this.module = module;
  }

  @Override
  public IVideoLocalCategoryContract.IPresenter get() {
    return providePresenter(module);
  }

  public static VideoLocalCatagoryModule_ProvidePresenterFactory create(VideoLocalCatagoryModule module) {
    return new VideoLocalCatagoryModule_ProvidePresenterFactory(module);
  }

  public static IVideoLocalCategoryContract.IPresenter providePresenter(VideoLocalCatagoryModule instance) {
    // A null from the module becomes NullPointerException here.
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
