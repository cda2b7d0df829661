/*
 * Gives a SettingsActivity a settings presenter, an EventBus and a DaoSession. The injector stores
 * the providers once, then on each injectMembers call reads all three and delegates every
 * assignment to a BaseActivity_MembersInjector helper, passing the activity and the value.
 */
package org.renvirex.www.cgmp.module.mine.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<ISettingsContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  /**
   * Only the DAO session value taken from here reaches the activity, as the third and last member
   * set.
   */
  private final Provider<DaoSession> mDaoSessionProvider;

  public SettingsActivity_MembersInjector(
      Provider<ISettingsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Static factory that builds the injector from the same three providers and adds no logic of its
   * own.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<ISettingsContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new SettingsActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity throws a NullPointerException before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Members are set in the order presenter, event bus, DAO session; if a get throws part way
    // through, the members before it stay set.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
