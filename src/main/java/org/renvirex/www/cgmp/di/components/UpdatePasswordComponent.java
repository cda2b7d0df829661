/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * UpdatePasswordModule to inject an UpdatePasswordActivity from the security settings screens.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.UpdatePasswordModule;
import org.renvirex.www.cgmp.module.mine.settings.security.update_password.UpdatePasswordActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = UpdatePasswordModule.class)
public interface UpdatePasswordComponent {

    void inject(UpdatePasswordActivity updatePasswordActivity);
}
