/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and RadioModule to
 * inject a RadioActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.RadioModule;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RadioModule.class)
public interface RadioComponent {

    void inject(RadioActivity activity);
}
