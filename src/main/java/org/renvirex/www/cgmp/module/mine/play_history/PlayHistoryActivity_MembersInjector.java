/*
 * Fills PlayHistoryActivity's injected fields from four Dagger providers. `injectMembers` sets the
 * three base-class fields through BaseActivity_MembersInjector's static methods, then sets
 * `mPagerAdapter` through `injectMPagerAdapter`. Each provider's `get` is called on every
 * injection, so whether an instance is shared or new depends on the provider's binding. The
 * adapter field is assigned directly, so it must stay visible to this package.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.PlayHistoryVPAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.renvirex.www.cgmp.module.base.IBasePresenter;
import org.greenrobot.eventbus.EventBus;

public final class PlayHistoryActivity_MembersInjector
    implements MembersInjector<PlayHistoryActivity> {
  private final Provider<IBasePresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<PlayHistoryVPAdapter> mPagerAdapterProvider;

  public PlayHistoryActivity_MembersInjector(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PlayHistoryVPAdapter> mPagerAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPagerAdapterProvider = mPagerAdapterProvider;
  }

  /**
   * Static factory that takes the same providers as the constructor, in the same order.
   */
  public static MembersInjector<PlayHistoryActivity> create(
      Provider<IBasePresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PlayHistoryVPAdapter> mPagerAdapterProvider) {
    return new PlayHistoryActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mPagerAdapterProvider);
  }

  @Override
  public void injectMembers(PlayHistoryActivity instance) {
    // Base-class fields are set first and the subclass's own field last.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPagerAdapter(instance, mPagerAdapterProvider.get());
  }

  @InjectedFieldSignature(
      "org.renvirex.www.cgmp.module.mine.play_history.PlayHistoryActivity.mPagerAdapter")
  public static void injectMPagerAdapter(
      PlayHistoryActivity instance, PlayHistoryVPAdapter mPagerAdapter) {
    instance.mPagerAdapter = mPagerAdapter;
  }
}
