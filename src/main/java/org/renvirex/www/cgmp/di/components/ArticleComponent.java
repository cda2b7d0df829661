/*
 * Activity-scoped component that depends on ApplicationComponent and ArticleModule and fills the
 * injected members of an ArticleActivity through inject.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.ArticleModule;
import org.renvirex.www.cgmp.module.article.ArticleActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ArticleModule.class)
public interface ArticleComponent {

    void inject(ArticleActivity activity);

}
