/*
 * Injects three dependencies into a GenderActivity: a presenter for the gender contract, an
 * EventBus and a DaoSession. The constructor or create stores the three providers. Each
 * injectMembers call then takes one value from each provider and passes it, with the activity, to
 * a static helper of BaseActivity_MembersInjector.
 */
package org.renvirex.www.cgmp.module.mine.profile.gender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class GenderActivity_MembersInjector implements MembersInjector<GenderActivity> {
  /**
   * get is called on this once per injectMembers call; whether that yields a new object depends on
   * the binding behind it.
   */
  private final Provider<IGenderContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  public GenderActivity_MembersInjector(
      Provider<IGenderContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  public static MembersInjector<GenderActivity> create(
      Provider<IGenderContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new GenderActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(GenderActivity instance) {
    // This check runs before any provider is asked, so a null activity fails without pulling any
    // dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter is set first, then the event bus, then the DAO session; if a later get throws,
    // the earlier members stay assigned.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
