/*
 * Supplies the presenter and list adapter for the favorites child fragment given to the
 * constructor, each scoped with @PerFragment. The presenter also takes the shared DaoSession.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Module;
import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.FavoriteListAdapter;
import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.favorite.child.FavoriteChildFragment;
import org.renvirex.www.cgmp.module.favorite.child.FavoriteChildPresenter;

@Module
public class FavoriteChildModule {

    private final FavoriteChildFragment mView;

    public FavoriteChildModule(FavoriteChildFragment view) {
        this.mView = view;
    }

    @PerFragment @Provides
    public FavoriteChildPresenter providePresenter(DaoSession daoSession) {
        return new FavoriteChildPresenter(mView, daoSession);
    }

    @PerFragment @Provides
    public FavoriteListAdapter provideNewsListAdapter() {
        // The row layout is fixed here, so every adapter from this module uses item_favorite_list.
        return new FavoriteListAdapter(R.layout.item_favorite_list);
    }

}
