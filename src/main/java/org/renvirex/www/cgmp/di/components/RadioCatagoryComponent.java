/*
 * Declares a PerFragment-scoped Dagger component that combines ApplicationComponent with
 * RadioCategoryModule to inject a RadioCategoryFragment.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.di.modules.RadioCategoryModule;
import org.renvirex.www.cgmp.module.radio.catagory.RadioCategoryFragment;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = RadioCategoryModule.class)
public interface RadioCatagoryComponent {

    void inject(RadioCategoryFragment fragment);
}
