/*
 * Provides an activity-scoped picture presenter and page adapter for the PictureActivity given at
 * construction. The presenter also receives a DaoSession from the injector and is exposed as
 * IPictureContract.IPresenter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.annotation.PerActivity;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.picture.IPictureContract;
import org.renvirex.www.cgmp.module.picture.PictureActivity;
import org.renvirex.www.cgmp.module.picture.PicturePresenter;

@dagger.Module
public class PictureModule {
    private final PictureActivity mView;

    public PictureModule(PictureActivity view) {
        this.mView = view;
    }

    @PerActivity
    @Provides
    public IPictureContract.IPresenter providePresenter(DaoSession daoSession) {
        return new PicturePresenter(mView, daoSession);
    }

    @PerActivity
    @Provides
    public ViewPagerAdapter provideViewPagerAdapter() {
        // The activity's support fragment manager is used, unlike NewsModule's child manager, so
        // the pages here are owned directly by PictureActivity.
        return new ViewPagerAdapter(mView.getSupportFragmentManager());
    }
}
