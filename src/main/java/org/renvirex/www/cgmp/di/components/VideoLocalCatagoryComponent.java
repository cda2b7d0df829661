/*
 * Declares a PerActivity-scoped Dagger component that draws on ApplicationComponent and
 * VideoLocalCatagoryModule to inject a VideoLocalCategoryActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.VideoLocalCatagoryModule;
import org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = VideoLocalCatagoryModule.class)
public interface VideoLocalCatagoryComponent {

    void inject(VideoLocalCategoryActivity videoLocalCategoryActivity);
}
