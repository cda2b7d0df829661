/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and RegisterModule
 * to inject a RegisterActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.RegisterModule;
import org.renvirex.www.cgmp.module.mine.register.RegisterActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RegisterModule.class)
public interface RegisterComponent {

    void inject(RegisterActivity activity);
}
