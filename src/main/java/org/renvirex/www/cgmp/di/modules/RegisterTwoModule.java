/*
 * Dagger module for the second registration step: it keeps the RegisterTwoActivity passed in and,
 * when asked for that step's presenter, builds a RegisterTwoPresenter from it with an injected
 * DaoSession and EventBus.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.register.IRegisterTwoContract;
import org.renvirex.www.cgmp.module.mine.register.RegisterTwoActivity;
import org.renvirex.www.cgmp.module.mine.register.RegisterTwoPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class RegisterTwoModule {

    private RegisterTwoActivity mRegisterTwoView;

    public RegisterTwoModule(RegisterTwoActivity rt) {
        mRegisterTwoView = rt;
    }

    @Provides
    @PerActivity
    public IRegisterTwoContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus) {
        // Each call builds a new presenter around the stored activity.
        return new RegisterTwoPresenter(mRegisterTwoView, daoSession, eventBus);
    }
}
