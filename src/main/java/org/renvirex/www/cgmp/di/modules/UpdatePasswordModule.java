/*
 * Dagger module that creates the password-update presenter, binding it to the
 * UpdatePasswordActivity given to the constructor and to a DaoSession and EventBus supplied by the
 * graph.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.settings.security.update_password.IUpdatePasswordContract;
import org.renvirex.www.cgmp.module.mine.settings.security.update_password.UpdatePasswordActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.update_password.UpdatePasswordPresenter;
import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class UpdatePasswordModule {
    /**
     * Set once in the constructor and passed unchanged into every presenter this module creates.
     */
    private UpdatePasswordActivity mView;

    public UpdatePasswordModule(UpdatePasswordActivity view) {
        this.mView = view;
    }


    @PerActivity
    @Provides
    public IUpdatePasswordContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus) {
        return new UpdatePasswordPresenter(mView, daoSession, eventBus);
    }
}
