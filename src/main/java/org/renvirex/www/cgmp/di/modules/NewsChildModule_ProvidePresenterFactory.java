/*
 * Builds NewsChildPresenter objects. Each get pulls a DaoSession from its provider and passes it,
 * with the stored NewsChildModule, to the static providePresenter. That method delegates to the
 * module and throws on null. create wraps the constructor, and the factory keeps no instance
 * between calls.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.news.child.NewsChildPresenter;

public final class NewsChildModule_ProvidePresenterFactory implements Factory<NewsChildPresenter> {
  private final NewsChildModule module;

  private final Provider<DaoSession> daoSessionProvider;

  public NewsChildModule_ProvidePresenterFactory(
      NewsChildModule module, Provider<DaoSession> daoSessionProvider) {
    this.module = module;
    this.daoSessionProvider = daoSessionProvider;
  }

  @Override
  public NewsChildPresenter get() {
    // The session is fetched on every get, not once at construction.
    return providePresenter(module, daoSessionProvider.get());
  }

  public static NewsChildModule_ProvidePresenterFactory create(
      NewsChildModule module, Provider<DaoSession> daoSessionProvider) {
    return new NewsChildModule_ProvidePresenterFactory(module, daoSessionProvider);
  }

  /** Proxies {@link NewsChildModule#providePresenter}. */
  public static NewsChildPresenter providePresenter(NewsChildModule instance, DaoSession daoSession) {
    // A null from NewsChildModule becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.providePresenter(daoSession),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
