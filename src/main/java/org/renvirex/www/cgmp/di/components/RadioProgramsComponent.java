/*
 * Declares a PerActivity-scoped Dagger component on ApplicationComponent and RadioProgramsModule.
 * The same module bindings serve both RadioPlayActivity and RadioProgramsActivity, one inject
 * overload each.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.RadioProgramsModule;
import org.renvirex.www.cgmp.module.radio.programs.RadioPlayActivity;
import org.renvirex.www.cgmp.module.radio.programs.RadioProgramsActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RadioProgramsModule.class)
public interface RadioProgramsComponent {

    void inject(RadioPlayActivity activity);

    void inject(RadioProgramsActivity activity);
}
