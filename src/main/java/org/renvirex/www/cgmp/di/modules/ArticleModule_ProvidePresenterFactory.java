/*
 * Supplies an ArticlePresenter from an ArticleModule. The get method delegates to the static
 * providePresenter, and nothing is cached, so reuse depends on any wrapper the caller adds.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.renvirex.www.cgmp.module.article.ArticlePresenter;

public final class ArticleModule_ProvidePresenterFactory implements Factory<ArticlePresenter> {
  private final ArticleModule module;

  public ArticleModule_ProvidePresenterFactory(ArticleModule module) {
    this.module = module;
  }

  @Override
  public ArticlePresenter get() {
    return providePresenter(module);
  }

  public static ArticleModule_ProvidePresenterFactory create(ArticleModule module) {
    return new ArticleModule_ProvidePresenterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the message below if it returns null.
   */
  public static ArticlePresenter providePresenter(ArticleModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
