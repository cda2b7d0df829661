/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * UpdateMobilePhoneModule to inject an UpdateMobilePhoneActivity from the security settings
 * screens.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.UpdateMobilePhoneModule;
import org.renvirex.www.cgmp.module.mine.settings.security.update_phone.UpdateMobilePhoneActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = UpdateMobilePhoneModule.class)
public interface UpdateMobilePhoneComponent {

    void inject(UpdateMobilePhoneActivity activity);
}
