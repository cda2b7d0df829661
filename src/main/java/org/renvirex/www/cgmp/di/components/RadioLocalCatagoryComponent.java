/*
 * Declares a PerActivity-scoped Dagger component that draws on ApplicationComponent and
 * RadioLocalCatagoryModule to inject a RadioLocalCategoryActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.RadioLocalCatagoryModule;
import org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = RadioLocalCatagoryModule.class)
public interface RadioLocalCatagoryComponent {

    void inject(RadioLocalCategoryActivity activity);
}
