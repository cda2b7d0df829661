/*
 * Provides a fragment-scoped presenter and page adapter for the NewsFragment captured at
 * construction. The presenter also gets an injected DaoSession.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.news.NewsFragment;
import org.renvirex.www.cgmp.module.news.NewsPresenter;

@dagger.Module
public class NewsModule {
    private final NewsFragment mView;

    public NewsModule(NewsFragment view) {
        this.mView = view;
    }

    @PerFragment
    @Provides
    public NewsPresenter providePresenter(DaoSession daoSession) {
        return new NewsPresenter(mView, daoSession);
    }

    @PerFragment
    @Provides
    public ViewPagerAdapter provideViewPagerAdapter() {
        // The adapter is given the fragment's child fragment manager, so the pages it hosts belong
        // to NewsFragment and not to the activity.
        return new ViewPagerAdapter(mView.getChildFragmentManager());
    }
}
