/*
 * Supplies the video play screen's presenter and two episode adapters to the injector, all built
 * from the activity and category id given to the constructor. Each binding is per-activity scoped,
 * so one activity graph reuses one instance of each.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.VideoEpisodeAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.video.play.VideoGsyPlayActivity;
import org.renvirex.www.cgmp.module.video.play.VideoPlayPresenter;

/**
 * @Module 主要用来给 @Component 提供实例对象， 这个类包含一些
 * @Provides 的方法，被 @Provides 标记的方法表示它是具有注入功能的，
 * 并且帮我们引入构建的依赖。
 */
@Module
public class VideoPlayModule {
    private final VideoGsyPlayActivity mView;
    private int mCatId;

    public VideoPlayModule(VideoGsyPlayActivity view, int catId) {
        mView = view;
        mCatId = catId;
    }

    @Provides
    @PerActivity
    public VideoPlayPresenter providePresenter(DaoSession daoSession) {
        // The DaoSession comes from the graph; the view and category id come from this module's
        // fields.
        return new VideoPlayPresenter(mView, mCatId, daoSession);
    }

    @Provides
    @PerActivity
    public VideoEpisodeRangeAdapter provideRangeAdapter() {
        // The range adapter and the episode adapter differ only in the row layout they inflate.
        return new VideoEpisodeRangeAdapter(mView, R.layout.item_video_episode_range);
    }

    @Provides
    @PerActivity
    public VideoEpisodeAdapter provideEpisodeAdapter() {
        return new VideoEpisodeAdapter(mView, R.layout.item_video_episode);
    }
}
