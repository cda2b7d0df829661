/*
 * Declares a PerActivity-scoped Dagger component that combines ApplicationComponent with
 * VideoDownloadModule to inject a VideoDownloadActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.VideoDownloadModule;
import org.renvirex.www.cgmp.module.video.download.VideoDownloadActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = VideoDownloadModule.class)
public interface VideoDownloadComponent {

    void inject(VideoDownloadActivity videoDownloadActivity);
}
