/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * UpdateEmailModule to inject an UpdateEmailActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.UpdateEmailModule;
import org.renvirex.www.cgmp.module.mine.profile.email.UpdateEmailActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = UpdateEmailModule.class)
public interface UpdateEmailComponent {

    void inject(UpdateEmailActivity activity);
}
