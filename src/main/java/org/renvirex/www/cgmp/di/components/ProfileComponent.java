/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and ProfileModule
 * to inject a ProfileActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.ProfileModule;
import org.renvirex.www.cgmp.module.mine.profile.ProfileActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ProfileModule.class)
public interface ProfileComponent {

    void inject(ProfileActivity activity);
}
