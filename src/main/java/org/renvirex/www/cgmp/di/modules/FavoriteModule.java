/*
 * Supplies the favorites fragment's presenter, built with the shared DaoSession, and a pager
 * adapter, both scoped @PerFragment and tied to the FavoriteFragment given to the constructor.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.favorite.FavoriteFragment;
import org.renvirex.www.cgmp.module.favorite.FavoritePresenter;

@Module
public class FavoriteModule {

    private final FavoriteFragment mView;

    public FavoriteModule(FavoriteFragment view) {  this.mView = view; }

    @PerFragment @Provides
    public FavoritePresenter providePresenter(DaoSession daoSession) {
        return new FavoritePresenter(mView, daoSession);
    }

    @PerFragment @Provides
    public ViewPagerAdapter provideViewPagerAdapter() {
        // Uses the fragment's child fragment manager, so the pages are nested inside
        // FavoriteFragment and follow its lifecycle.
        return new ViewPagerAdapter(mView.getChildFragmentManager());
    }


}
