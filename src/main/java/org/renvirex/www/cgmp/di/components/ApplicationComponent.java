/*
 * Singleton-scoped root component. Dependent components can use only what its four getters expose,
 * and DaggerArticleComponent and the others read EventBus, DaoSession and Gson through them.
 */
package org.renvirex.www.cgmp.di.components;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

import org.renvirex.www.cgmp.di.modules.ApplicationModule;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.greenrobot.eventbus.EventBus;

/**
 * 全局Component,用于配置全局需要的对象
 */
@Component(modules = ApplicationModule.class)
@Singleton
public interface ApplicationComponent {
    Context getContext();

    EventBus getEventBus();

    DaoSession getDaoSession();

    Gson getGson();

}
