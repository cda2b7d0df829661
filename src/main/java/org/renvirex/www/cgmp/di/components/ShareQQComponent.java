/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and ShareQQModule
 * to inject a ShareQQLoginActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.ShareQQModule;
import org.renvirex.www.cgmp.module.mine.share.ShareQQLoginActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ShareQQModule.class)
public interface ShareQQComponent {

    void inject(ShareQQLoginActivity activity);
}
