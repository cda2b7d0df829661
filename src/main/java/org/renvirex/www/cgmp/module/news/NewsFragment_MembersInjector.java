/*
 * Dagger injector that fills a NewsFragment's fields from four providers. injectMembers first sets
 * the presenter, event bus and DAO session through the base fragment's injector, then sets the
 * pager adapter through injectMPagerAdapter. Each provider's get is called once per injectMembers
 * call.
 */
package org.renvirex.www.cgmp.module.news;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ViewPagerAdapter> mPagerAdapterProvider;

  public NewsFragment_MembersInjector(
      Provider<NewsPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPagerAdapterProvider = mPagerAdapterProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<NewsFragment> create(
      Provider<NewsPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    return new NewsFragment_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mPagerAdapterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // Base class fields are filled before the fragment's own adapter field.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseFragment_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPagerAdapter(instance, mPagerAdapterProvider.get());
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.news.NewsFragment.mPagerAdapter")
  public static void injectMPagerAdapter(NewsFragment instance, ViewPagerAdapter mPagerAdapter) {
    // Assigns the field directly, which needs mPagerAdapter to be visible in this package rather
    // than private.
    instance.mPagerAdapter = mPagerAdapter;
  }
}
