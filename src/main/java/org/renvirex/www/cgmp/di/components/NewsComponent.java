/*
 * Declares the injector for NewsFragment, using NewsModule and ApplicationComponent bindings;
 * PerFragment-scoped values are created once per component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.di.modules.NewsModule;
import org.renvirex.www.cgmp.module.news.NewsFragment;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                NewsModule.class
        }
)
@PerFragment
public interface NewsComponent {
    void inject(NewsFragment newsFragment);
}
