/*
 * Produces NewsPresenter values. On each get it reads a DaoSession from its provider and passes
 * it, with the stored NewsModule, to the static providePresenter. That method calls the module and
 * throws instead of returning null. create is a static shortcut, and no presenter is kept.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.news.NewsPresenter;

public final class NewsModule_ProvidePresenterFactory implements Factory<NewsPresenter> {
  private final NewsModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public NewsModule_ProvidePresenterFactory(
      NewsModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public NewsPresenter get() {
    return providePresenter(module, daoSessionProvider.get());
  }

  public static NewsModule_ProvidePresenterFactory create(
      NewsModule module, Provider<DaoSession> daoSessionProvider) {
    return new NewsModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  /** Proxies {@link NewsModule#providePresenter}. */
  public static NewsPresenter providePresenter(NewsModule instance, DaoSession daoSession) {
    // A null from NewsModule turns into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
