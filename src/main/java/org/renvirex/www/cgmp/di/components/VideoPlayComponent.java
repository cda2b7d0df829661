/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * VideoPlayModule to inject a VideoGsyPlayActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.VideoPlayModule;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = VideoPlayModule.class)
public interface VideoPlayComponent {

    void inject(VideoGsyPlayActivity videoGsyPlayActivity);
}
