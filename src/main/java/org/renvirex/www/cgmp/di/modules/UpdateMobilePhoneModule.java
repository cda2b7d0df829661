/*
 * Provides the presenter for the phone-number update screen under security settings. It ties the
 * presenter to the UpdateMobilePhoneActivity passed to the constructor.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.settings.security.update_phone.IUpdateMobilePhoneContract;
import org.renvirex.www.cgmp.module.mine.settings.security.update_phone.UpdateMobilePhoneActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.update_phone.UpdateMobilePhonePresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class UpdateMobilePhoneModule {
    /**
     * Held so that providePresenter can give it to the presenter as its view.
     */
    private UpdateMobilePhoneActivity mView;
    public UpdateMobilePhoneModule(UpdateMobilePhoneActivity view) {
        this.mView = view;
    }

    @Provides
    @PerActivity
    public IUpdateMobilePhoneContract.IPresenter providePresenter(DaoSession session, EventBus eventBus){
        // Each call builds a new UpdateMobilePhonePresenter from the stored activity, the injected
        // DaoSession and the EventBus. @PerActivity marks the binding with activity scope.
        return new UpdateMobilePhonePresenter(mView, session, eventBus);
    }
}
