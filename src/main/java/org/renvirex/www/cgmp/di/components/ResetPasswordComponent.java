/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * ResetPasswordModule to inject a ResetPasswordActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.ResetPasswordModule;
import org.renvirex.www.cgmp.module.mine.updatepassword.ResetPasswordActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ResetPasswordModule.class)
public interface ResetPasswordComponent {

    void inject(ResetPasswordActivity activity);
}
