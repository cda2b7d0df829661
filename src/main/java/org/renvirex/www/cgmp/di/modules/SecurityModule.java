/*
 * Provides the security-settings presenter, built around the SecurityActivity given to the
 * constructor.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.settings.security.ISecurityContract;
import org.renvirex.www.cgmp.module.mine.settings.security.SecurityActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.SecurityPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class SecurityModule {
    /**
     * Kept so that providePresenter can hand it to the presenter as its view.
     */
    private SecurityActivity mSecutityAcvity;
    public SecurityModule(SecurityActivity secutityActivity) {
        this.mSecutityAcvity = secutityActivity;
    }
    @PerActivity
    @Provides
    public ISecurityContract.IPresenter providePresenter(DaoSession session, EventBus eventBus){
        // Each call creates a new SecurityPresenter from the stored activity and the injected
        // session and bus. @PerActivity tags the binding with the activity scope.
        return new SecurityPresenter(mSecutityAcvity, session, eventBus);
    }
}
