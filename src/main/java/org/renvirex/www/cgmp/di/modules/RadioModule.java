/*
 * Dagger module for the main radio activity: from the stored activity it builds the radio
 * presenter and a view pager adapter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.radio.main.RadioActivity;
import org.renvirex.www.cgmp.module.radio.main.RadioPresenter;

@Module
public class RadioModule {

    private final RadioActivity mView;

    public RadioModule(RadioActivity v) {
        mView = v;
    }

    @Provides
    @PerActivity
    public RadioPresenter providePresenter(DaoSession daoSession){
        // The presenter receives only the RadioTopTabTable DAO taken from the injected session,
        // not the whole DaoSession.
        return new RadioPresenter(mView,daoSession.getRadioTopTabTableDao());
    }

    @Provides
    @PerActivity
    public ViewPagerAdapter provideViewPagerAdapter() {
        // Built on the activity's support FragmentManager.
        return new ViewPagerAdapter(mView.getSupportFragmentManager());
    }

}
