/*
 * Declares the injector for MainActivity, using MainModule bindings plus those exported by
 * ApplicationComponent, with PerActivity values cached per component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.MainModule;
import org.renvirex.www.cgmp.module.home.MainActivity;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                MainModule.class
        }
)
@PerActivity
public interface MainComponent {

    void inject(MainActivity mainActivity);
}
