/*
 * Keeps the entry activity it is given but declares no provider methods, so it adds no bindings.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;

import org.renvirex.www.cgmp.wxapi.WXEntryActivity;

@Module
public class WXEntryModule {
    private final WXEntryActivity mView;

    public WXEntryModule(WXEntryActivity view) {
        mView = view;
    }
}
