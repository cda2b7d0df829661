/*
 * Declares the injector for PictureActivity, drawing bindings from PictureModule and
 * ApplicationComponent; PerActivity-scoped objects are shared within one component instance.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.PictureModule;
import org.renvirex.www.cgmp.module.picture.PictureActivity;

@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                PictureModule.class
        }
)
@PerActivity
public interface PictureComponent {

    void inject(PictureActivity pictureActivity);
}
