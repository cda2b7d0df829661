/*
 * Dagger module for the play history activity: it keeps the activity passed at construction and
 * builds a view pager adapter and a presenter from it.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.adapter.PlayHistoryVPAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.mine.play_history.PlayHistoryActivity;
import org.renvirex.www.cgmp.module.mine.play_history.PlayHistoryPresenter;

@Module
public class PlayHistoryModule {

    private final PlayHistoryActivity mView;

    public PlayHistoryModule(PlayHistoryActivity v) {
        mView = v;
    }

    @Provides
    @PerActivity
    public PlayHistoryVPAdapter provideViewPagerAdapter() {
        // The adapter is built on the activity's support FragmentManager, so the module must hold
        // the live activity when this binding is resolved.
        return new PlayHistoryVPAdapter(mView.getSupportFragmentManager());
    }

    @Provides
    @PerActivity
    public IBasePresenter providePresenter(){return new PlayHistoryPresenter();}

}
