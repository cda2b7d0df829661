/*
 * Dagger module for the video download screen. It keeps the activity, the category info and a map
 * from Integer keys to lists of VideoItem, handing all three to VideoDownloadPresenter. It also
 * builds two adapters from the activity, each with its own item layout: one for episode ranges and
 * one for episodes.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import java.util.List;
import java.util.Map;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.VideoEpisodeDownloadAdapter;
import org.renvirex.www.cgmp.adapter.VideoEpisodeRangeAdapter;
import org.renvirex.www.cgmp.adapter.item.VideoItem;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.entity.VideoCategoryInfoEntity;
import org.renvirex.www.cgmp.module.video.download.VideoDownloadActivity;
import org.renvirex.www.cgmp.module.video.download.VideoDownloadPresenter;

@dagger.Module
public class VideoDownloadModule {
    private final VideoDownloadActivity mView;
    private VideoCategoryInfoEntity mCategoryInfo;
    /**
     * Neither this field nor mCategoryInfo is final or checked for null; the constructor stores
     * both exactly as given.
     */
    private Map<Integer, List<VideoItem>> mPageIteListMap;

    public VideoDownloadModule(VideoDownloadActivity view,
                               VideoCategoryInfoEntity entity,
                               Map<Integer, List<VideoItem>> iteListMap) {
        this.mView = view;
        this.mCategoryInfo = entity;
        this.mPageIteListMap = iteListMap;
    }

    @PerActivity
    @Provides
    public VideoDownloadPresenter providePresenter() {
        return new VideoDownloadPresenter(mView, mCategoryInfo, mPageIteListMap);
    }

    @PerActivity
    @Provides
    public VideoEpisodeRangeAdapter provideRangeAdapter() {
        // Both adapters receive the activity itself as their first argument, alongside the layout
        // resource.
        return new VideoEpisodeRangeAdapter(mView, R.layout.item_video_episode_range);
    }

    @PerActivity
    @Provides
    public VideoEpisodeDownloadAdapter provideEpisodeDownloadAdapter() {
        return new VideoEpisodeDownloadAdapter(mView, R.layout.item_video_episode);
    }



}
