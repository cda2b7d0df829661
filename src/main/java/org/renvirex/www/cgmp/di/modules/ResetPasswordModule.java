/*
 * Supplies the reset-password presenter for dependency injection, tied to the activity passed in
 * at construction.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.updatepassword.IResetPasswordContract;
import org.renvirex.www.cgmp.module.mine.updatepassword.ResetPasswordActivity;
import org.renvirex.www.cgmp.module.mine.updatepassword.ResetPasswordPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class ResetPasswordModule {
    private final ResetPasswordActivity mView;

    public ResetPasswordModule(ResetPasswordActivity view) {
        mView = view;
    }
    @PerActivity
    @Provides
    public IResetPasswordContract.IPresenter providePresenter(DaoSession session, EventBus eventBus){
        // The stored activity becomes the presenter's view, and the graph supplies the DaoSession
        // and EventBus. @PerActivity marks this binding with the activity scope.
        return new ResetPasswordPresenter(mView, session, eventBus);
    }
}
