/*
 * Fills a VideoPlayHistoryFragment's injected fields from four providers. The presenter, event bus
 * and DAO session go into the base-class fields through BaseFragment2_MembersInjector, and the
 * adapter goes into mPlayHistoryAdapter. Each injectMembers call takes get() from every provider,
 * so whether instances are shared depends on the providers' scopes.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.PlayHistoryAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment2_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class VideoPlayHistoryFragment_MembersInjector implements MembersInjector<VideoPlayHistoryFragment> {
  private final Provider<VideoPlayHistoryPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<PlayHistoryAdapter> mPlayHistoryAdapterProvider;

  public VideoPlayHistoryFragment_MembersInjector(
      Provider<VideoPlayHistoryPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PlayHistoryAdapter> mPlayHistoryAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPlayHistoryAdapterProvider = mPlayHistoryAdapterProvider;
  }

  /**
   * Static factory that builds the injector from the same four providers as the constructor.
   */
  public static MembersInjector<VideoPlayHistoryFragment> create(
      Provider<VideoPlayHistoryPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PlayHistoryAdapter> mPlayHistoryAdapterProvider) {
    return new VideoPlayHistoryFragment_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mPlayHistoryAdapterProvider);
  }

  @Override
  public void injectMembers(VideoPlayHistoryFragment instance) {
    // All four fields are assigned before injectMembers returns, base-class fields first.
    BaseFragment2_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment2_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseFragment2_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPlayHistoryAdapter(instance, mPlayHistoryAdapterProvider.get());
  }

  /**
   * The annotation names the field being filled; the method is static so the adapter field can be
   * set without an injector instance.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.mine.play_history.VideoPlayHistoryFragment.mPlayHistoryAdapter")
  public static void injectMPlayHistoryAdapter(VideoPlayHistoryFragment instance,
      PlayHistoryAdapter mPlayHistoryAdapter) {
    instance.mPlayHistoryAdapter = mPlayHistoryAdapter;
  }
}
