/*
 * Declares the injector for FavoriteFragment, using FavoriteModule plus whatever
 * ApplicationComponent exposes; bindings scoped PerFragment live as long as the component
 * instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.di.modules.FavoriteModule;
import org.renvirex.www.cgmp.module.favorite.FavoriteFragment;

@PerFragment
@Component(
        dependencies = {
                ApplicationComponent.class
        },
        modules = {
                FavoriteModule.class
        }
)
public interface FavoriteComponent {

    void inject(FavoriteFragment favoriteFragment);
}
