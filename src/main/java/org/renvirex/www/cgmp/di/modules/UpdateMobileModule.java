/*
 * Provides the update-mobile presenter, bound to the UpdateMobileActivity given to the
 * constructor.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.mobile.IUpdateMobileContract;
import org.renvirex.www.cgmp.module.mine.profile.mobile.UpdateMobileActivity;
import org.renvirex.www.cgmp.module.mine.profile.mobile.UpdateMobilePresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class UpdateMobileModule {
    /**
     * Becomes the presenter's view when providePresenter runs.
     */
    private UpdateMobileActivity mView;
    public UpdateMobileModule(UpdateMobileActivity view) {
        this.mView = view;
    }

    @Provides
    @PerActivity
    public IUpdateMobileContract.IPresenter providePresenter(DaoSession session, EventBus eventBus){
        // Builds a new UpdateMobilePresenter on each call, from the stored activity and the
        // injected DaoSession and EventBus. @PerActivity tags the binding with the activity scope.
        return new UpdateMobilePresenter(mView, session, eventBus);
    }
}
