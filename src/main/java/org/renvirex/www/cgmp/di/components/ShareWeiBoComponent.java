/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and
 * ShareWeiBoModule to inject a ShareWeiBoLoginActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.ShareWeiBoModule;
import org.renvirex.www.cgmp.module.mine.share.ShareWeiBoLoginActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ShareWeiBoModule.class)
public interface ShareWeiBoComponent {

    void inject(ShareWeiBoLoginActivity activity);
}
