/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * UpdateNickNameModule to inject an UpdateNickNameActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.UpdateNickNameModule;
import org.renvirex.www.cgmp.module.mine.profile.nickname.UpdateNickNameActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = UpdateNickNameModule.class)
public interface UpdateNickNameComponent {

    void inject(UpdateNickNameActivity updateNickNameActivity);
}
