/*
 * Dagger module for the local radio category activity. From the activity passed at construction it
 * builds the presenter, which also receives an injected Gson, and an adapter for the list of
 * downloaded categories.
 */
package org.renvirex.www.cgmp.di.modules;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.RadioDownloadCategoryAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.module.radio.local_catagory.IRadioLocalCatagoryContract;
import org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryActivity;
import org.renvirex.www.cgmp.module.radio.local_catagory.RadioLocalCategoryPresenter;
import org.greenrobot.eventbus.EventBus;

@Module
public class RadioLocalCatagoryModule {

    private final RadioLocalCategoryActivity mView;

    public RadioLocalCatagoryModule(RadioLocalCategoryActivity v) {
        mView = v;
    }

    @Provides
    @PerActivity
    public IRadioLocalCatagoryContract.IPresenter providePresenter(Gson gson, EventBus eventBus){
        return new RadioLocalCategoryPresenter(mView,gson);
    }

    @Provides
    @PerActivity
    public RadioDownloadCategoryAdapter provideDownloadCatagoryAdapter(){
        // The activity itself serves as the adapter's Context, and each row uses
        // item_radio_local_list, the same layout the local items adapter uses.
        return new RadioDownloadCategoryAdapter(mView,R.layout.item_radio_local_list);
    }

}
