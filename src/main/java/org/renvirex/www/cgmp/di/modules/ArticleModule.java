/*
 * Binds the article screen's presenter, built around the ArticleActivity given to the constructor;
 * @PerActivity scopes it to components of that scope.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.module.article.ArticleActivity;
import org.renvirex.www.cgmp.module.article.ArticlePresenter;

@Module
public class ArticleModule {

    private final ArticleActivity mView;

    public ArticleModule(ArticleActivity view) {
        this.mView = view;
    }

    @PerActivity
    @Provides
    public ArticlePresenter providePresenter() {
        return new ArticlePresenter(mView);
    }
}
