/*
 * Dagger module for one radio category page: it stores the fragment and a category id and uses
 * them to build that page's presenter and list adapter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.RadioCategoryAdapter;
import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.module.radio.catagory.RadioCategoryFragment;
import org.renvirex.www.cgmp.module.radio.catagory.RadioCategoryPresenter;

@Module
public class RadioCategoryModule {

    private final RadioCategoryFragment mRadioCategoryView;
    /**
     * The category id is passed unchanged to the presenter; this module does not check its range.
     */
    private final int mCatId;

    public RadioCategoryModule(RadioCategoryFragment fragment, int catId) {
        mRadioCategoryView = fragment;
        mCatId = catId;
    }

    @Provides
    @PerFragment
    public RadioCategoryPresenter providePresenter() {
        return new RadioCategoryPresenter(mRadioCategoryView, mCatId);
    }

    @Provides
    @PerFragment
    public RadioCategoryAdapter provideAdapter() {
        // Needs the fragment to be attached, because getContext() is read here and given to the
        // adapter along with the item_radio_catagory row layout.
        return new RadioCategoryAdapter(mRadioCategoryView.getContext(), R.layout.item_radio_catagory);
    }
}
