/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and SettingsModule
 * to inject a SettingsActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.SettingsModule;
import org.renvirex.www.cgmp.module.mine.settings.SettingsActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = SettingsModule.class)
public interface SettingsComponent {

    void inject(SettingsActivity activity);
}
