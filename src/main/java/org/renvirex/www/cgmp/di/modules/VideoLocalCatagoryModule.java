/*
 * Dagger module for the local video category screen, giving it a VideoLocalCategoryPresenter bound
 * to the activity and a VideoDownloadCategoryAdapter that renders item_video_local_list rows.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.VideoDownloadCategoryAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.module.video.local_catagory.IVideoLocalCategoryContract;
import org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryActivity;
import org.renvirex.www.cgmp.module.video.local_catagory.VideoLocalCategoryPresenter;

@dagger.Module
public class VideoLocalCatagoryModule {
    private final VideoLocalCategoryActivity mView;

    public VideoLocalCatagoryModule(VideoLocalCategoryActivity view) {

        this.mView = view;
    }

    @PerActivity
    @Provides
    public IVideoLocalCategoryContract.IPresenter providePresenter() {
        return new VideoLocalCategoryPresenter(mView);
    }

    @PerActivity
    @Provides
    public VideoDownloadCategoryAdapter provideDownloadCatagoryAdapter() {
        // The same layout is used by the adapter in VideoLocalItemsModule, so editing it affects
        // both local video screens.
        return new VideoDownloadCategoryAdapter(mView, R.layout.item_video_local_list);
    }

}
