/*
 * Dagger module for the first registration screen: it holds the RegisterActivity given at
 * construction and builds the register presenter from it together with an injected DaoSession and
 * EventBus.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.register.IRegisterContract;
import org.renvirex.www.cgmp.module.mine.register.RegisterActivity;
import org.renvirex.www.cgmp.module.mine.register.RegisterPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class RegisterModule {

    private RegisterActivity mRegisterView;

    public RegisterModule(RegisterActivity r) {
        mRegisterView = r;
    }

    @Provides
    @PerActivity
    public IRegisterContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus) {
        // A new presenter is created each time this method runs.
        return new RegisterPresenter(mRegisterView, daoSession, eventBus);
    }
}
