/*
 * Dagger module for the local video items screen. It holds the activity and a category number
 * string, and produces a presenter built from both and a VideoDownloadItemsAdapter for the list.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.VideoDownloadItemsAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.module.video.local_items.IVideoLocalItemsContract;
import org.renvirex.www.cgmp.module.video.local_items.VideoLocalItemsActivity;
import org.renvirex.www.cgmp.module.video.local_items.VideoLocalItemsPresenter;

@dagger.Module
public class VideoLocalItemsModule {
    private final VideoLocalItemsActivity mView;
    /**
     * Passed to the presenter unchanged; the constructor applies no check, so a null
     * categoryNumber reaches VideoLocalItemsPresenter as null.
     */
    private final String mCatNum;

    public VideoLocalItemsModule(VideoLocalItemsActivity view, String categoryNumber) {

        this.mView = view;
        this.mCatNum = categoryNumber;
    }

    @PerActivity
    @Provides
    public IVideoLocalItemsContract.IPresenter providePresenter() {
        return new VideoLocalItemsPresenter(mView, mCatNum);
    }

    @PerActivity
    @Provides
    public VideoDownloadItemsAdapter provideDownloadCatagoryAdapter() {
        return new VideoDownloadItemsAdapter(mView, R.layout.item_video_local_list);
    }

}
