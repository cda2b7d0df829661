/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and
 * RegisterTwoModule to inject a RegisterTwoActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.RegisterTwoModule;
import org.renvirex.www.cgmp.module.mine.register.RegisterTwoActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RegisterTwoModule.class)
public interface RegisterTwoComponent {

    void inject(RegisterTwoActivity activity);
}
