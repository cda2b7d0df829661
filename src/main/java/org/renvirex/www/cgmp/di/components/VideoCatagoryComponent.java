/*
 * Declares a PerFragment-scoped Dagger component that combines ApplicationComponent with
 * VideoCatagoryModule to inject a VideoCategoryFragment.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.di.modules.VideoCatagoryModule;
import org.renvirex.www.cgmp.module.video.catagory.VideoCategoryFragment;

@PerFragment
@Component(dependencies = ApplicationComponent.class, modules = VideoCatagoryModule.class)
public interface VideoCatagoryComponent {

    void inject(VideoCategoryFragment videoCategoryFragment);
}
