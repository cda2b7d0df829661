/*
 * Dagger module for a video category fragment, keeping the fragment and a category id so it can
 * build a VideoCatagoryPresenter for that id, exposed only as IBasePresenter, along with a
 * VideoMultiListAdapter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.adapter.VideoMultiListAdapter;
import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.renvirex.www.cgmp.module.video.catagory.VideoCatagoryPresenter;
import org.renvirex.www.cgmp.module.video.catagory.VideoCategoryFragment;

@dagger.Module
public class VideoCatagoryModule {
    private final VideoCategoryFragment mVideoCatagoryView;
    /**
     * Fixed at construction, so a different category needs a new module instance.
     */
    private final int mCatId;

    public VideoCatagoryModule(VideoCategoryFragment view, int catId) {
        this.mVideoCatagoryView = view;
        this.mCatId = catId;
    }

    @Provides
    @PerFragment
    public IBasePresenter providePresenter() {
        return new VideoCatagoryPresenter(mVideoCatagoryView, mCatId);
    }

    @Provides
    @PerFragment
    public VideoMultiListAdapter provideAdapter() {
        return new VideoMultiListAdapter(null);
    }

}
