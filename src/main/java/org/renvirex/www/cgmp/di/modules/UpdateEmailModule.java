/*
 * Provides the update-email presenter, built around the UpdateEmailActivity supplied to the
 * constructor.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.email.IUpdateEmailContract;
import org.renvirex.www.cgmp.module.mine.profile.email.UpdateEmailActivity;
import org.renvirex.www.cgmp.module.mine.profile.email.UpdateEmailPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class UpdateEmailModule {
    /**
     * Passed through to the presenter as its view.
     */
    private UpdateEmailActivity mView;

    public UpdateEmailModule(UpdateEmailActivity view) {
        mView = view;
    }

    @PerActivity
    @Provides
    public IUpdateEmailContract.IPresenter providePresenter(DaoSession session, EventBus eventBus){
        // Creates a new UpdateEmailPresenter from the stored activity plus the injected session
        // and bus. @PerActivity applies activity scope.
        return new UpdateEmailPresenter(mView, session, eventBus);
    }
}
