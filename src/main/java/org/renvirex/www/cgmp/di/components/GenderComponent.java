/*
 * Declares the injector for GenderActivity, using GenderModule bindings and ApplicationComponent's
 * exposed objects; PerActivity-scoped values are cached per component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.GenderModule;
import org.renvirex.www.cgmp.module.mine.profile.gender.GenderActivity;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                GenderModule.class
        }
)
public interface GenderComponent {

    void inject(GenderActivity genderActivity);
}
