/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * UpdateMobileModule to inject an UpdateMobileActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.UpdateMobileModule;
import org.renvirex.www.cgmp.module.mine.profile.mobile.UpdateMobileActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = UpdateMobileModule.class)
public interface UpdateMobileComponent {

    void inject(UpdateMobileActivity activity);
}
