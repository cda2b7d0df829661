/*
 * Declares the injector for FindPasswordActivity, drawing bindings from FindPasswordModule and
 * ApplicationComponent; anything scoped PerActivity is shared within one component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.FindPasswordModule;
import org.renvirex.www.cgmp.module.mine.updatepassword.FindPasswordActivity;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                FindPasswordModule.class
        }
)
@PerActivity
public interface FindPasswordComponent {

    void inject(FindPasswordActivity findPasswordActivity);
}
