/*
 * Provides two fragment-scoped objects for a NewsChildFragment. One is a presenter built from the
 * stored fragment and an injected DaoSession; the other is a news list adapter.
 */
package org.renvirex.www.cgmp.di.modules;

import dagger.Provides;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.NewsListAdapter;
import org.renvirex.www.cgmp.di.annotation.PerFragment;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.news.child.NewsChildFragment;
import org.renvirex.www.cgmp.module.news.child.NewsChildPresenter;

@dagger.Module
public class NewsChildModule {

    private final NewsChildFragment mView;

    public NewsChildModule(NewsChildFragment view) {
        this.mView = view;
    }

    @PerFragment
    @Provides
    public NewsChildPresenter providePresenter(DaoSession daoSession) {
        return new NewsChildPresenter(mView, daoSession);
    }

    @PerFragment
    @Provides
    public NewsListAdapter provideNewsListAdapter() {
        // The adapter takes nothing from the injector or the fragment, only the item_news_list row
        // layout.
        return new NewsListAdapter(R.layout.item_news_list);
    }
}
