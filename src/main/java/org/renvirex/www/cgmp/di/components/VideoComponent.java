/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and VideoModule to
 * inject a VideoActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.VideoModule;
import org.renvirex.www.cgmp.module.video.main.VideoActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = VideoModule.class)
public interface VideoComponent {

    void inject(VideoActivity videoActivity);
}
