/*
 * Puts three dependencies into an ArticleActivity: an ArticlePresenter, an EventBus and a
 * DaoSession. The providers are only stored at construction and are asked for values inside
 * injectMembers, so each injection call draws from them again and hands the results to the static
 * helpers of BaseActivity_MembersInjector.
 */
package org.renvirex.www.cgmp.module.article;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class ArticleActivity_MembersInjector implements MembersInjector<ArticleActivity> {
    /**
     * The presenter is bound as the concrete ArticlePresenter type, not through a contract
     * interface.
     */
    private final Provider<ArticlePresenter> mPresenterProvider;
    private final Provider<EventBus> mEventBusProvider;
    private final Provider<DaoSession> mDaoSessionProvider;

    public ArticleActivity_MembersInjector(Provider<ArticlePresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        this.mPresenterProvider = mPresenterProvider;
        this.mEventBusProvider = mEventBusProvider;
        this.mDaoSessionProvider = mDaoSessionProvider;
    }

    /**
     * Static factory taking the same three providers as the constructor; it adds no checks of its
     * own.
     */
    public static MembersInjector<ArticleActivity> create(Provider<ArticlePresenter> mPresenterProvider, Provider<EventBus> mEventBusProvider, Provider<DaoSession> mDaoSessionProvider) {
        return new ArticleActivity_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
    }

    @Override
    public void injectMembers(ArticleActivity instance) {
        // A null target throws here, before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
        BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    }
}
