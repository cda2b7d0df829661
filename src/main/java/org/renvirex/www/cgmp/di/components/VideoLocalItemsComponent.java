/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * VideoLocalItemsModule to inject a VideoLocalItemsActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.VideoLocalItemsModule;
import org.renvirex.www.cgmp.module.video.local_items.VideoLocalItemsActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = VideoLocalItemsModule.class)
public interface VideoLocalItemsComponent {

    void inject(VideoLocalItemsActivity videoLocalItemsActivity);
}
