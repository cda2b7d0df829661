/*
 * Declares the injector for LoginActivity, combining LoginModule with ApplicationComponent's
 * exposed objects; PerActivity-scoped bindings are shared within one component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.LoginModule;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                LoginModule.class
        }
)
@PerActivity
public interface LoginComponent {

    void inject(LoginActivity loginActivity);
}
