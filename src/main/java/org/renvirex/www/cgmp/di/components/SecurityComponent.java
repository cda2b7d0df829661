/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and SecurityModule
 * to inject a SecurityActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.SecurityModule;
import org.renvirex.www.cgmp.module.mine.settings.security.SecurityActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = SecurityModule.class)
public interface SecurityComponent {

    void inject(SecurityActivity activity);
}
