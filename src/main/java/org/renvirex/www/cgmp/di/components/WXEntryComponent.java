/*
 * Declares a Dagger component with no scope annotation that uses ApplicationComponent and
 * WXEntryModule to inject a WXEntryActivity.
 */
package org.renvirex.www.cgmp.di.components;

import dagger.Component;

import org.renvirex.www.cgmp.di.modules.WXEntryModule;
import org.renvirex.www.cgmp.wxapi.WXEntryActivity;

@Component(dependencies = ApplicationComponent.class, modules = WXEntryModule.class)
public interface WXEntryComponent {

    void inject(WXEntryActivity wXEntryActivity);
}
