/*
 * Dagger module for the main video activity, creating a VideoPresenter and a ViewPagerAdapter tied
 * to the activity's support fragment manager.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.video.main.IVideoContract;
import org.renvirex.www.cgmp.module.video.main.VideoActivity;
import org.renvirex.www.cgmp.module.video.main.VideoPresenter;

@dagger.Module
public class VideoModule {
    private final VideoActivity mView;

    public VideoModule(VideoActivity mView) {
        this.mView = mView;
    }

    @PerActivity
    @Provides
    public IVideoContract.IPresenter providePresenter(DaoSession daoSession) {
        // Only the DAO returned by getVideoTopTabTableDao is passed on, so the presenter receives
        // no reference to the DaoSession itself from here.
        return new VideoPresenter(mView, daoSession.getVideoTopTabTableDao());
    }

    @PerActivity
    @Provides
    public ViewPagerAdapter provideViewPagerAdapter() {
        return new ViewPagerAdapter(mView.getSupportFragmentManager());
    }

}
