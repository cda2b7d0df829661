/*
 * Declares the injector for FeedBackActivity, combining FeedBackModule with ApplicationComponent's
 * exported objects; PerActivity-scoped bindings are created once per component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.FeedBackModule;
import org.renvirex.www.cgmp.module.mine.settings.security.feedback.FeedBackActivity;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                FeedBackModule.class
        }
)
@PerActivity
public interface FeedBackComponent {
    void inject(FeedBackActivity feedBackActivity);
}
