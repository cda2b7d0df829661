/*
 * Fills the injected fields of a RadioActivity from four providers. Three are fields declared by
 * BaseActivity: the presenter, the event bus and the DAO session. The fourth is the activity's own
 * pager adapter. Each injectMembers call asks every provider for a value, so whether instances are
 * shared depends on how each provider is scoped.
 */
package org.renvirex.www.cgmp.module.radio.main;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import org.renvirex.www.cgmp.adapter.ViewPagerAdapter;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class RadioActivity_MembersInjector implements MembersInjector<RadioActivity> {
  private final Provider<RadioPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  private final Provider<ViewPagerAdapter> mPagerAdapterProvider;

  public RadioActivity_MembersInjector(
      Provider<RadioPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
    this.mPagerAdapterProvider = mPagerAdapterProvider;
  }

  /**
   * A static factory with the same effect as the constructor.
   */
  public static MembersInjector<RadioActivity> create(
      Provider<RadioPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider,
      Provider<ViewPagerAdapter> mPagerAdapterProvider) {
    return new RadioActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider, mPagerAdapterProvider);
  }

  @Override
  public void injectMembers(RadioActivity instance) {
    // The base-class fields are set first, then the activity's own pager adapter.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
    injectMPagerAdapter(instance, mPagerAdapterProvider.get());
  }

  @InjectedFieldSignature("org.renvirex.www.cgmp.module.radio.main.RadioActivity.mPagerAdapter")
  public static void injectMPagerAdapter(RadioActivity instance, ViewPagerAdapter mPagerAdapter) {
    instance.mPagerAdapter = mPagerAdapter;
  }
}
