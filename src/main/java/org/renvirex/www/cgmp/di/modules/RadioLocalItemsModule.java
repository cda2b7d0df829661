/*
 * Dagger module for the local items activity of one downloaded album: it keeps the activity and an
 * album number and builds the matching presenter and list adapter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.RadioDownloadItemsAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.module.radio.local_items.IRadioLocalItemsContract;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsActivity;
import org.renvirex.www.cgmp.module.radio.local_items.RadioLocalItemsPresenter;

@Module
public class RadioLocalItemsModule {

    private final RadioLocalItemsActivity mView;
    /**
     * The album number is kept as a String and passed unchanged to the presenter; null or empty
     * values are not checked here.
     */
    private final String mAlbumNum;

    public RadioLocalItemsModule(RadioLocalItemsActivity v, String albumNum) {
        mView = v;
        mAlbumNum = albumNum;
    }

    @Provides
    @PerActivity
    public IRadioLocalItemsContract.IPresenter providePresenter() {
        return new RadioLocalItemsPresenter(mView, mAlbumNum);
    }

    @Provides
    @PerActivity
    public RadioDownloadItemsAdapter provideDownloadCatagoryAdapter() {
        // Uses the same item_radio_local_list row layout as the category adapter, with the
        // activity as the Context.
        return new RadioDownloadItemsAdapter(mView, R.layout.item_radio_local_list);
    }

}
