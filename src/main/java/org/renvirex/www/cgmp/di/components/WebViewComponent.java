/*
 * Declares a PerActivity-scoped Dagger component that uses ApplicationComponent and WebViewModule
 * to inject a WebViewActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.di.modules.WebViewModule;
import org.renvirex.www.cgmp.module.home.WebViewActivity;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = WebViewModule.class)
public interface WebViewComponent {

    void inject(WebViewActivity webViewActivity);
}
