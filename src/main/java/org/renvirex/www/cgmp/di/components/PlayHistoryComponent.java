/*
 * Declares the injector for PlayHistoryActivity, combining PlayHistoryModule with the objects
 * ApplicationComponent exposes; PerActivity-scoped bindings are cached for the life of one
 * component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.PlayHistoryModule;
import org.renvirex.www.cgmp.module.mine.play_history.PlayHistoryActivity;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                PlayHistoryModule.class
        }
)
@PerActivity
public interface PlayHistoryComponent {

    void inject(PlayHistoryActivity playHistoryActivity);
}
