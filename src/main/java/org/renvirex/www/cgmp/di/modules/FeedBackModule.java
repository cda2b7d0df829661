/*
 * Binds the feedback screen's presenter, built around the FeedBackActivity given to the
 * constructor together with the shared DaoSession and EventBus from the graph.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.mine.settings.security.feedback.FeedBackActivity;
import org.renvirex.www.cgmp.module.mine.settings.security.feedback.FeedBackPresenter;
import org.renvirex.www.cgmp.module.mine.settings.security.feedback.IFeedBackContract;
import org.greenrobot.eventbus.EventBus;

@Module
public class FeedBackModule {

    private FeedBackActivity mView;

    public FeedBackModule(FeedBackActivity view) {
        this.mView = view;
    }

    @PerActivity @Provides
    public IFeedBackContract.IPresenter providePresenter(DaoSession daoSession, EventBus eventBus) {
        return new FeedBackPresenter(mView, daoSession, eventBus);
    }
}
