/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and
 * UserSearchModule to inject a UserSearchActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.UserSearchModule;
import org.renvirex.www.cgmp.module.search.UserSearchActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = UserSearchModule.class)
public interface UserSearchComponent {

    void inject(UserSearchActivity userSearchActivity);
}
