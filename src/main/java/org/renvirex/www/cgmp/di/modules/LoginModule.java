/*
 * Provides the login presenter for one activity scope. It is built around the LoginActivity passed
 * to the constructor, plus a DaoSession and an EventBus from the injector.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.login.ILoginContract;
import org.renvirex.www.cgmp.module.mine.login.LoginActivity;
import org.renvirex.www.cgmp.module.mine.login.LoginPresenter;
import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class LoginModule {
    private LoginActivity mLoginView;

    public LoginModule(LoginActivity loginActivity) {
        this.mLoginView = loginActivity;
    }

    @PerActivity
    @Provides
    public ILoginContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus){
        // The return type is the contract interface, so injection sites must request
        // ILoginContract.IPresenter and not LoginPresenter.
        return new LoginPresenter(mLoginView, daoSession, eventBus);
    }
}
