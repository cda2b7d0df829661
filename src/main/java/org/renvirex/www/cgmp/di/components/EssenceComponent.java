/*
 * Declares the injector for EssenceActivity, combining EssenceModule bindings with those exported
 * by ApplicationComponent, and scoping PerActivity bindings to one component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.EssenceModule;
import org.renvirex.www.cgmp.module.essence.EssenceActivity;

@Component(
    dependencies = ApplicationComponent.class,
    modules = {
            EssenceModule.class
    }
)
@PerActivity
public interface EssenceComponent {

    void inject(EssenceActivity essenceActivity);
}
