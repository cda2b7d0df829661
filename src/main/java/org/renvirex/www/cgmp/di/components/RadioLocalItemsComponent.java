/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * RadioLocalItemsModule to inject a RadioLocalItemsActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.RadioLocalItemsModule;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RadioLocalItemsModule.class)
public interface RadioLocalItemsComponent {

    void inject(RadioLocalItemsActivity activity);
}
