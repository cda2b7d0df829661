/*
 * Dagger module for the profile screen: it holds the ProfileActivity given to its constructor and
 * combines it with an injected DaoSession and EventBus to build the profile presenter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.IProfileContract;
import org.renvirex.www.cgmp.module.mine.profile.ProfileActivity;
import org.renvirex.www.cgmp.module.mine.profile.ProfilePresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class ProfileModule {

    private ProfileActivity mView;

    public ProfileModule(ProfileActivity v) {
        mView = v;
    }

    @Provides
    @PerActivity
    public IProfileContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus){
        // Each call builds a new ProfilePresenter from the stored activity.
        return new ProfilePresenter(mView, daoSession, eventBus);
    }
}
