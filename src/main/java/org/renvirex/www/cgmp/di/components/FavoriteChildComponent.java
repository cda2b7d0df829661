/*
 * Declares the injector for FavoriteChildFragment, drawing on FavoriteChildModule and on
 * ApplicationComponent's exposed objects; PerFragment-scoped bindings are cached per component
 * instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.di.modules.FavoriteChildModule;
import org.renvirex.www.cgmp.module.favorite.child.FavoriteChildFragment;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                FavoriteChildModule.class
        }
)
@PerFragment
public interface FavoriteChildComponent {

    void inject(FavoriteChildFragment favoriteChildFragment);
}
