/*
 * Declares the injector for LiveActivity, drawing on LiveModule and ApplicationComponent; bindings
 * scoped PerActivity are created once per component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.LiveModule;
import org.renvirex.www.cgmp.module.live.LiveActivity;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                LiveModule.class
        }
)
@PerActivity
public interface LiveComponent {

    void inject(LiveActivity liveActivity);
}
