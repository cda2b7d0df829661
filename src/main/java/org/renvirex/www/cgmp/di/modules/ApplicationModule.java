/*
 * Hands app-wide objects to the dependency graph: the constructor receives an application,
 * DaoSession, EventBus and Gson that were already built, and each @Provides method returns the
 * stored object instead of making a new one. The caller must therefore create all four before
 * building the module.
 */
package org.renvirex.www.cgmp.di.modules;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

@Module
public class ApplicationModule {

    private final MyApplication mApplication;
    private final DaoSession mDaoSession;
    private final EventBus mEventBus;
    private final Gson mGson;

    public ApplicationModule(MyApplication application, DaoSession daoSession, EventBus eventBus, Gson gson) {
        this.mApplication = application;
        this.mDaoSession = daoSession;
        this.mEventBus = eventBus;
        this.mGson = gson;
    }

    @Provides @Singleton
    Context provideApplicationContext() {
        // Binds Context to the application context, so a class that injects a Context gets one
        // tied to the process rather than to any single screen.
        return mApplication.getApplicationContext();
    }

    @Provides @Singleton
    EventBus provideEventBus() { return mEventBus; }

    @Provides @Singleton
    DaoSession provideDaoSession() { return mDaoSession; }

    @Provides @Singleton
    Gson provideGson() { return mGson; }
}
