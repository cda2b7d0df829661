/*
 * Dagger module that builds the nickname-update presenter for one UpdateNickNameActivity,
 * combining the activity passed in at construction with a DaoSession and an EventBus injected from
 * the graph.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.profile.nickname.IUpdateNickNameContract;
import org.renvirex.www.cgmp.module.mine.profile.nickname.UpdateNickNameActivity;
import org.renvirex.www.cgmp.module.mine.profile.nickname.UpdateNickNamePresenter;
import org.greenrobot.eventbus.EventBus;

@dagger.Module
public class UpdateNickNameModule {
    private final UpdateNickNameActivity mView;

    public UpdateNickNameModule(UpdateNickNameActivity mView){
        this.mView = mView;
    }

    @Provides
    @PerActivity
    public IUpdateNickNameContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus){
        return new UpdateNickNamePresenter(mView,daoSession,eventBus);
    }
}
