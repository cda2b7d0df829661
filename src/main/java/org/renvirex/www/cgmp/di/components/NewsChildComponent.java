/*
 * Declares the injector for NewsChildFragment, combining NewsChildModule with
 * ApplicationComponent's exported objects; anything scoped PerFragment is cached per component
 * instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.di.modules.NewsChildModule;
import org.renvirex.www.cgmp.module.news.child.NewsChildFragment;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                NewsChildModule.class
        }
)
@PerFragment
public interface NewsChildComponent {

    void inject(NewsChildFragment newsChildFragment);
}
