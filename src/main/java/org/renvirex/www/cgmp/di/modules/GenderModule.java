/*
 * Binds the gender screen's presenter, built around the GenderActivity given to the constructor
 * plus the shared DaoSession and EventBus, scoped @PerActivity.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.gender.GenderActivity;
import org.renvirex.www.cgmp.module.mine.profile.gender.GenderPresenter;
import org.renvirex.www.cgmp.module.mine.profile.gender.IGenderContract;
import org.greenrobot.eventbus.EventBus;

@Module
public class GenderModule {

    private GenderActivity mView;

    public GenderModule(GenderActivity view) { this.mView = view; }

    @PerActivity @Provides
    public IGenderContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus) {
        return new GenderPresenter(mView, daoSession, eventBus);
    }
}
