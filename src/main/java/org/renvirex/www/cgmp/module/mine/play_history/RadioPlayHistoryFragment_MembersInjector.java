/*
 * Fills RadioPlayHistoryFragment's injected fields from four providers. The presenter, event bus
 * and DAO session go into fields declared in BaseFragment2 through that class's injector helpers.
 * The adapter goes straight into the fragment's own field. Each injectMembers call asks every
 * provider again, so whether instances are shared depends on how the providers are scoped.
 */
package org.renvirex.www.cgmp.module.mine.play_history;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.PlayHistoryAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseFragment2_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class RadioPlayHistoryFragment_MembersInjector implements MembersInjector<RadioPlayHistoryFragment> {
  private final Provider<RadioPlayHistoryPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<PlayHistoryAdapter> mPlayHistoryAdapterProvider;

  public RadioPlayHistoryFragment_MembersInjector(
      Provider<RadioPlayHistoryPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PlayHistoryAdapter> mPlayHistoryAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPlayHistoryAdapterProvider = mPlayHistoryAdapterProvider;
  }

  /**
   * A static factory that only wraps the constructor.
   */
  public static MembersInjector<RadioPlayHistoryFragment> create(
      Provider<RadioPlayHistoryPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<PlayHistoryAdapter> mPlayHistoryAdapterProvider) {
    return new RadioPlayHistoryFragment_MembersInjector(mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mPlayHistoryAdapterProvider);
  }

  @Override
  public void injectMembers(RadioPlayHistoryFragment instance) {
    // Base-class fields are filled before the adapter, and each get() happens at injection time,
    // not at construction.
    BaseFragment2_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseFragment2_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseFragment2_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPlayHistoryAdapter(instance, mPlayHistoryAdapterProvider.get());
  }

  /**
   * The annotation names the fully qualified field this helper writes. That field must stay
   * package-visible for the direct assignment to compile.
   */
  @InjectedFieldSignature("org.renvirex.www.cgmp.module.mine.play_history.RadioPlayHistoryFragment.mPlayHistoryAdapter")
  public static void injectMPlayHistoryAdapter(RadioPlayHistoryFragment instance,
      PlayHistoryAdapter mPlayHistoryAdapter) {
    instance.mPlayHistoryAdapter = mPlayHistoryAdapter;
  }
}
