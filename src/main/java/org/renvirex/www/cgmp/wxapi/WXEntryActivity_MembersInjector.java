/*
 * Fills the three injected fields of WXEntryActivity from providers. The constructor and the
 * static create factory only store the providers. injectMembers then calls get on each provider in
 * the order EventBus, DaoSession, Gson, and assigns each result through the matching static
 * method. Because get is called on every injectMembers call, whether an activity receives a shared
 * or a fresh instance depends on the providers' bindings, not on this class.
 */
package org.renvirex.www.cgmp.wxapi;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
    private final Provider<EventBus> mEventBusProvider;

    private final Provider<DaoSession> mDaoSessionProvider;

    private final Provider<Gson> mGsonProvider;

    public WXEntryActivity_MembersInjector(
            Provider<EventBus> mEventBusProvider,
            Provider<DaoSession> mDaoSessionProvider,
            Provider<Gson> mGsonProvider) {
        this.mEventBusProvider = mEventBusProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
        this.mGsonProvider = mGsonProvider;
    }

    public static MembersInjector<WXEntryActivity> create(
            Provider<EventBus> mEventBusProvider,
            Provider<DaoSession> mDaoSessionProvider,
            Provider<Gson> mGsonProvider) {
        return new WXEntryActivity_MembersInjector(
                mEventBusProvider, mDaoSessionProvider, mGsonProvider);
    }

    @Override
    public void injectMembers(WXEntryActivity instance) {
        injectMEventBus(instance, mEventBusProvider.get());
        injectMDaoSession(instance, mDaoSessionProvider.get());
        injectMGson(instance, mGsonProvider.get());
    }

    /**
     * The static setters write the package-visible fields directly, so a caller that already holds
     * a value can set one field without a provider; the annotation records the fully qualified
     * name of the target field.
     */
    @InjectedFieldSignature("org.renvirex.www.cgmp.wxapi.WXEntryActivity.mEventBus")
    public static void injectMEventBus(WXEntryActivity instance, EventBus mEventBus) {
        instance.mEventBus = mEventBus;
    }

    @InjectedFieldSignature("org.renvirex.www.cgmp.wxapi.WXEntryActivity.mDaoSession")
    public static void injectMDaoSession(WXEntryActivity instance, DaoSession mDaoSession) {
        instance.mDaoSession = mDaoSession;
    }

    @InjectedFieldSignature("org.renvirex.www.cgmp.wxapi.WXEntryActivity.mGson")
    public static void injectMGson(WXEntryActivity instance, Gson mGson) {
        instance.mGson = mGson;
    }
}
