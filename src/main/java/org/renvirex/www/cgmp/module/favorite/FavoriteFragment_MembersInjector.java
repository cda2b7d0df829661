/*
 * Injects FavoriteFragment's fields. It holds one Provider per injected field, and injectMembers
 * pulls a value from each: the presenter, event bus and DAO session go through
 * BaseFragment_MembersInjector, and the pager adapter is set here.
 */
package org.renvirex.www.cgmp.module.favorite;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class FavoriteFragment_MembersInjector implements MembersInjector<FavoriteFragment> {
  /**
   * One provider per injected field, taken at construction and queried on every injectMembers
   * call.
   */
  private final Provider<FavoritePresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ViewPagerAdapter> mPagerAdapterProvider;

  public FavoriteFragment_MembersInjector(
      Provider<FavoritePresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPagerAdapterProvider = mPagerAdapterProvider;
  }

  /**
   * Factory used by the component in place of the constructor; it takes the same four providers.
   */
  public static MembersInjector<FavoriteFragment> create(
      Provider<FavoritePresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    return new FavoriteFragment_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mPagerAdapterProvider);
  }

  /**
   * Base-class fields are filled first, then this class's own adapter field.
   */
  @Override
  public void injectMembers(FavoriteFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseFragment_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPagerAdapter(instance, mPagerAdapterProvider.get());
  }

  /**
   * The annotation records which field this static setter fills.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.favorite.FavoriteFragment.mPagerAdapter")
  public static void injectMPagerAdapter(
      FavoriteFragment instance, ViewPagerAdapter mPagerAdapter) {
    // Direct assignment, which works because mPagerAdapter is not private in FavoriteFragment.
    instance.mPagerAdapter = mPagerAdapter;
  }
}
