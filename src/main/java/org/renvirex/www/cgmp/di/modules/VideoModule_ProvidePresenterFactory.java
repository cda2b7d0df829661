/*
 * Lets Dagger build the main video presenter from VideoModule and a DaoSession provider. Unlike
 * the factories here that also take an EventBus, get() resolves a single provider before
 * delegating to the static providePresenter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.video.main.IVideoContract;

public final class VideoModule_ProvidePresenterFactory
    implements Factory<IVideoContract.IPresenter> {
  private final VideoModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public VideoModule_ProvidePresenterFactory(
      VideoModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public IVideoContract.IPresenter get() {
    return providePresenter(module, daoSessionProvider.get());
  }

  public static VideoModule_ProvidePresenterFactory create(
      VideoModule module, Provider<DaoSession> daoSessionProvider) {
    return new VideoModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  public static IVideoContract.IPresenter providePresenter(
      VideoModule instance, DaoSession daoSession) {
    // The module call runs first and its result is then checked, so a null presenter surfaces here
    // as a NullPointerException carrying this message rather than later where it is used.
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
