/*
 * Binds the main-screen presenter for one activity scope. It combines the MainActivity captured at
 * construction with a DaoSession and an EventBus from the injector.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.home.IMainContract;
import org.renvirex.www.cgmp.module.home.MainActivity;
import org.renvirex.www.cgmp.module.home.MainPresenter;
import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class MainModule {
    private final MainActivity mView;

    public MainModule(MainActivity view) {
        this.mView = view;
    }

    @PerActivity
    @Provides
    public IMainContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus) {
        // The object is exposed as IMainContract.IPresenter, which is the type injection sites
        // must ask for.
        return new MainPresenter(mView, daoSession, eventBus);
    }
}
