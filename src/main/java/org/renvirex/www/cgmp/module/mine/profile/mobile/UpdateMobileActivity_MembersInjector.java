/*
 * Fills an UpdateMobileActivity with an update-mobile presenter, an EventBus and a DaoSession. The
 * providers are fixed at construction and read again on every injectMembers call, which hands each
 * value to a static helper of BaseActivity_MembersInjector along with the activity.
 */
package org.renvirex.www.cgmp.module.mine.profile.mobile;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.renvirex.www.cgmp.greendao.gen.DaoSession;
import org.renvirex.www.cgmp.module.base.BaseActivity_MembersInjector;
import org.greenrobot.eventbus.EventBus;

public final class UpdateMobileActivity_MembersInjector implements MembersInjector<UpdateMobileActivity> {
  private final Provider<IUpdateMobileContract.IPresenter> mPresenterProvider;

  private final Provider<EventBus> mEventBusProvider;

  private final Provider<DaoSession> mDaoSessionProvider;

  /**
   * Stores the providers as given, with no null check, so a null provider only fails when
   * injectMembers calls get on it.
   */
  public UpdateMobileActivity_MembersInjector(
      Provider<IUpdateMobileContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mEventBusProvider = mEventBusProvider;
    this.mDaoSessionProvider = mDaoSessionProvider;
  }

  /**
   * Static factory that only forwards the same three providers to the constructor; the two ways of
   * building this injector give the same result.
   */
  public static MembersInjector<UpdateMobileActivity> create(
      Provider<IUpdateMobileContract.IPresenter> mPresenterProvider,
      Provider<EventBus> mEventBusProvider,
      Provider<DaoSession> mDaoSessionProvider) {
    return new UpdateMobileActivity_MembersInjector(
        mPresenterProvider, mEventBusProvider, mDaoSessionProvider);
  }

  @Override
  public void injectMembers(UpdateMobileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The activity receives the provider's value, not the provider, so later changes behind the
    // provider do not reach it until injectMembers runs again.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    BaseActivity_MembersInjector.injectMEventBus(instance, mEventBusProvider.get());
    BaseActivity_MembersInjector.injectMDaoSession(instance, mDaoSessionProvider.get());
  }
}
