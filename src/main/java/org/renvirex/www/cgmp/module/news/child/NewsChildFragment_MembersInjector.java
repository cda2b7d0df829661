/*
 * Fills a news tab fragment's injected fields from four providers: the presenter, event bus and
 * DAO session go through the base fragment's injector, and the list adapter goes through this
 * class's own method.
 */
package org.renvirex.www.cgmp.module.news.child;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.NewsListAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class NewsChildFragment_MembersInjector implements MembersInjector<NewsChildFragment> {
  /**
   * One provider per injected field; get() is called once per injectMembers call, so whether the
   * same object is reused depends on how each provider is bound.
   */
  private final Provider<NewsChildPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<NewsListAdapter> mNewsListAdapterProvider;

  public NewsChildFragment_MembersInjector(
      Provider<NewsChildPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NewsListAdapter> mNewsListAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mNewsListAdapterProvider = mNewsListAdapterProvider;
  }

  /**
   * Static factory that only forwards the providers to the constructor.
   */
  public static MembersInjector<NewsChildFragment> create(
      Provider<NewsChildPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<NewsListAdapter> mNewsListAdapterProvider) {
    return new NewsChildFragment_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mNewsListAdapterProvider);
  }

  @Override
  public void injectMembers(NewsChildFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseFragment_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    // The subclass field is set last, after the base fragment's fields.
    injectMNewsListAdapter(instance, mNewsListAdapterProvider.get());
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.news.child.NewsChildFragment.mNewsListAdapter")
  public static void injectMNewsListAdapter(
      NewsChildFragment instance, NewsListAdapter mNewsListAdapter) {
    // Direct field write, which is why mNewsListAdapter cannot be private in the fragment.
    instance.mNewsListAdapter = mNewsListAdapter;
  }
}
